/*
 * Registers PickRestaurantOnMapViewModel under its class key in two maps. BindsModule maps the key
 * to the view model typed as ViewModel. KeyModule maps the same key to true, which marks the class
 * as present without creating it.
 */
package ru.dramerex.android.v2.feature.delivery.map;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class PickRestaurantOnMapViewModel_HiltModules {
  /**
   * The private constructor means the outer class only groups the two modules.
   */
  private PickRestaurantOnMapViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PickRestaurantOnMapViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PickRestaurantOnMapViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PickRestaurantOnMapViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
