/*
 * Supplies KeyModule's constant true through one shared factory instance that create() always
 * returns.
 */
package ru.dramerex.android.v2.feature.airports.menu;

import dagger.internal.Factory;

public final class AirportMenuViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AirportMenuViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AirportMenuViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder's static field is set once, when the holder class is initialized on the first
   * create() call, so every later call returns that same object.
   */
  private static final class InstanceHolder {
    static final AirportMenuViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AirportMenuViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
