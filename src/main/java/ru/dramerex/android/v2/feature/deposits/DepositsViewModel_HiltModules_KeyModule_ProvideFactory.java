/*
 * Supplies, as a Dagger Factory, the constant true that KeyModule.provide() binds. The factory has
 * no state, so create() always returns one shared instance held in a nested holder class.
 */
package ru.dramerex.android.v2.feature.deposits;

import dagger.internal.Factory;

public final class DepositsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DepositsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DepositsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is built only when create() first touches this holder, and the JVM runs that class
   * initialization once.
   */
  private static final class InstanceHolder {
    static final DepositsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DepositsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
