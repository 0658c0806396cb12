/*
 * Registers SelectDeliveryRestaurantViewModel under its class key in two maps. BindsModule maps
 * the key to the view model typed as ViewModel. KeyModule maps the same key to true, which marks
 * the class as present without creating it.
 */
package ru.dramerex.android.v2.feature.delivery.delivery.restaurant;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class SelectDeliveryRestaurantViewModel_HiltModules {
  /**
   * The private constructor means the outer class only groups the two modules.
   */
  private SelectDeliveryRestaurantViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SelectDeliveryRestaurantViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SelectDeliveryRestaurantViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SelectDeliveryRestaurantViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
