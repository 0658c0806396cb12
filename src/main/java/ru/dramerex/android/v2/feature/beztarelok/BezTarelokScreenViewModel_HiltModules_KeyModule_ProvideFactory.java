/*
 * Supplies KeyModule's constant true as a Boolean. create() always returns the single instance in
 * InstanceHolder, which the JVM initializes on first access to that nested class, so the factory
 * keeps no state and needs no locking.
 */
package ru.dramerex.android.v2.feature.beztarelok;

import dagger.internal.Factory;

public final class BezTarelokScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BezTarelokScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BezTarelokScreenViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final BezTarelokScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BezTarelokScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
