/*
 * Registers ComplimentsCartViewModel with Dagger under its class as a lazy map key. BindsModule
 * adds the view model binding to a map of ViewModel, and KeyModule adds a flag to a map of Boolean
 * under the same key, so both maps describe the same entry.
 */
package ru.dramerex.android.v2.feature.profile.compliments.cart;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class ComplimentsCartViewModel_HiltModules {
  private ComplimentsCartViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ComplimentsCartViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ComplimentsCartViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ComplimentsCartViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The flag is always true and carries no other information; only the presence of the key
      // matters.
      return true;
    }
  }
}
