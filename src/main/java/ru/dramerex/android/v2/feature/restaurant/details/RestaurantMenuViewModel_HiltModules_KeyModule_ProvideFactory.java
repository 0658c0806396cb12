/*
 * Supplies KeyModule's marker as a stateless Factory. create always returns one instance from a
 * holder class, which is initialized on first use.
 */
package ru.dramerex.android.v2.feature.restaurant.details;

import dagger.internal.Factory;

public final class RestaurantMenuViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RestaurantMenuViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Delegates to KeyModule.provide, so the value is always true.
   */
  public static boolean provide() {
    return RestaurantMenuViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Class initialization creates INSTANCE once, and that is also safe under concurrent first
   * access.
   */
  private static final class InstanceHolder {
    static final RestaurantMenuViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RestaurantMenuViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
