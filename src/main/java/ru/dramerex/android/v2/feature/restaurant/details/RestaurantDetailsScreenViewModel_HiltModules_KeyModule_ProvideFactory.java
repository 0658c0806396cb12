/*
 * Exposes KeyModule's marker flag as a Factory. The factory holds no state, so create always
 * returns one shared instance. That instance lives in a nested holder class that is initialized on
 * first use of create.
 */
package ru.dramerex.android.v2.feature.restaurant.details;

import dagger.internal.Factory;

public final class RestaurantDetailsScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RestaurantDetailsScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Delegates to KeyModule.provide, so the result is always true.
   */
  public static boolean provide() {
    return RestaurantDetailsScreenViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Class initialization builds INSTANCE once and guards it against concurrent first calls.
   */
  private static final class InstanceHolder {
    static final RestaurantDetailsScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RestaurantDetailsScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
