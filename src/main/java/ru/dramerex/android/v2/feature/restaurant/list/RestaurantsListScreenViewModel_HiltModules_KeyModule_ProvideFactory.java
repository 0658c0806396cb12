/*
 * Exposes KeyModule.provide() as a Dagger Factory<Boolean>, where get() boxes the constant true
 * that provide() returns. The factory is stateless, so create() always returns one shared
 * instance.
 */
package ru.dramerex.android.v2.feature.restaurant.list;

import dagger.internal.Factory;

public final class RestaurantsListScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RestaurantsListScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RestaurantsListScreenViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * This holder class defers creating INSTANCE until create() first touches it, and JVM class
   * initialization makes that one-time creation thread-safe.
   */
  private static final class InstanceHolder {
    static final RestaurantsListScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RestaurantsListScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
