/*
 * Registers RestaurantDetailsScreenViewModel in two class-keyed multibinding maps. BindsModule
 * adds the view model itself as a ViewModel entry, and KeyModule adds a true flag under the same
 * key. Both entries use LazyClassKey, so the key is the class name rather than a loaded Class
 * object.
 */
package ru.dramerex.android.v2.feature.restaurant.details;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class RestaurantDetailsScreenViewModel_HiltModules {
  /**
   * Only holds the nested modules, so it has no instances.
   */
  private RestaurantDetailsScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Adds no construction logic. The map entry delegates to whatever binding supplies
     * RestaurantDetailsScreenViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(
        RestaurantDetailsScreenViewModel.class
    )
    @HiltViewModelMap
    public abstract ViewModel binds(RestaurantDetailsScreenViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(
        RestaurantDetailsScreenViewModel.class
    )
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is only a marker; what counts is that the key is present.
      return true;
    }
  }
}
