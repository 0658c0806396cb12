/*
 * Registers PaymentCardsScreenViewModel in Hilt's view-model maps. BindsModule puts the view model
 * into the ViewModel binding map under a lazy class key. KeyModule stores a true flag under that
 * same key, and that flag marks the class as one Hilt may build.
 */
package ru.dramerex.android.v2.feature.card.list;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class PaymentCardsScreenViewModel_HiltModules {
  private PaymentCardsScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PaymentCardsScreenViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PaymentCardsScreenViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PaymentCardsScreenViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the presence of this entry matters; the value itself is constant.
      return true;
    }
  }
}
