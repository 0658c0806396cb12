/*
 * Registers RestaurantBookingViewModel under its class key in two maps: BindsModule exposes it as
 * a ViewModel, and KeyModule stores a true flag for the same key.
 */
package ru.dramerex.android.v2.feature.restaurant.book;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class RestaurantBookingViewModel_HiltModules {
  private RestaurantBookingViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(RestaurantBookingViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(RestaurantBookingViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(RestaurantBookingViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Constant value; only the presence of this class key in the map matters.
      return true;
    }
  }
}
