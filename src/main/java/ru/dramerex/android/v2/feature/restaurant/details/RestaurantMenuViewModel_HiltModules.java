/*
 * Adds RestaurantMenuViewModel to two LazyClassKey maps. BindsModule maps the class name to the
 * view model as a ViewModel, and KeyModule maps the same name to a true marker. Matching keys let
 * both maps be looked up by the same class name.
 */
package ru.dramerex.android.v2.feature.restaurant.details;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class RestaurantMenuViewModel_HiltModules {
  /**
   * Only contains the nested modules and is never instantiated.
   */
  private RestaurantMenuViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Delegates the ViewModel entry to the existing RestaurantMenuViewModel binding without adding
     * logic.
     */
    @Binds
    @IntoMap
    @LazyClassKey(
        RestaurantMenuViewModel.class
    )
    @HiltViewModelMap
    public abstract ViewModel binds(RestaurantMenuViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(
        RestaurantMenuViewModel.class
    )
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the key's presence matters, not this value.
      return true;
    }
  }
}
