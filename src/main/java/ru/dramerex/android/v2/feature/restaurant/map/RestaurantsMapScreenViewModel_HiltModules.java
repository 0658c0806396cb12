/*
 * Registers RestaurantsMapScreenViewModel with Hilt through two Dagger modules that share one lazy
 * class key.
 */
package ru.dramerex.android.v2.feature.restaurant.map;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class RestaurantsMapScreenViewModel_HiltModules {
  private RestaurantsMapScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(RestaurantsMapScreenViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(RestaurantsMapScreenViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(RestaurantsMapScreenViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
