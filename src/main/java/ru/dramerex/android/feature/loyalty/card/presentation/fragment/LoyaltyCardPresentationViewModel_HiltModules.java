/*
 * Registers LoyaltyCardPresentationViewModel through two Dagger modules keyed by the same lazy
 * class key: BindsModule adds the injected view model to a map of ViewModels, and KeyModule adds
 * true to a map of booleans. Private constructors prevent instantiating either module.
 */
package ru.dramerex.android.feature.loyalty.card.presentation.fragment;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class LoyaltyCardPresentationViewModel_HiltModules {
  private LoyaltyCardPresentationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(LoyaltyCardPresentationViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(LoyaltyCardPresentationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(LoyaltyCardPresentationViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
