/*
 * Supplies the constant true for the KeyModule map entry through one shared factory instance.
 */
package ru.dramerex.android.v2.feature.restaurant.map;

import dagger.internal.Factory;

public final class RestaurantsMapScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive result on each call.
    return provide();
  }

  public static RestaurantsMapScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The JVM initializes InstanceHolder once, on first use, so every call returns the same
    // factory.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RestaurantsMapScreenViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final RestaurantsMapScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RestaurantsMapScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
