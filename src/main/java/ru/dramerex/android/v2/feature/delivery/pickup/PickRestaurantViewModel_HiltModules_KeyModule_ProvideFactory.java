/*
 * Exposes KeyModule's constant true through a Boolean factory. get() boxes the result of
 * provide(), which always delegates to KeyModule.
 */
package ru.dramerex.android.v2.feature.delivery.pickup;

import dagger.internal.Factory;

public final class PickRestaurantViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PickRestaurantViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PickRestaurantViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * With the holder-class idiom, the one shared instance is built the first time create() runs.
     * JVM class initialization makes that step thread-safe.
     */
    static final PickRestaurantViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PickRestaurantViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
