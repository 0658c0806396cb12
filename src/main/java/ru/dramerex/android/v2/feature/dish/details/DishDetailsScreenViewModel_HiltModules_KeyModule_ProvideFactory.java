/*
 * Dagger factory for KeyModule's map entry. Both get and the static provide delegate to
 * KeyModule.provide, so every call yields true.
 */
package ru.dramerex.android.v2.feature.dish.details;

import dagger.internal.Factory;

public final class DishDetailsScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DishDetailsScreenViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DishDetailsScreenViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: the JVM creates the one stateless instance on the first call to create, with no
   * explicit locking.
   */
  private static final class InstanceHolder {
    static final DishDetailsScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DishDetailsScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
