/*
 * Supplies the KeyModule map value. get() and the static provide() both delegate to
 * KeyModule.provide(), so the value is always true, and get() boxes it into a Boolean.
 */
package ru.dramerex.android.v2.feature.delivery.map;

import dagger.internal.Factory;

public final class PickRestaurantOnMapViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PickRestaurantOnMapViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PickRestaurantOnMapViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is built when create() first touches this holder, and class initialization guarantees
   * that exactly one instance exists.
   */
  private static final class InstanceHolder {
    static final PickRestaurantOnMapViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PickRestaurantOnMapViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
