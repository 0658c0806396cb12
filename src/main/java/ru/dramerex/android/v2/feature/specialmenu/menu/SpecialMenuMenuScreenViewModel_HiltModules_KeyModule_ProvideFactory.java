/*
 * Supplies KeyModule's marker value through a stateless single-instance factory. get() boxes the
 * result of provide(), which is always true.
 */
package ru.dramerex.android.v2.feature.specialmenu.menu;

import dagger.internal.Factory;

public final class SpecialMenuMenuScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SpecialMenuMenuScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SpecialMenuMenuScreenViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is created when create() first loads this holder class, and the JVM's class
   * initialisation makes that thread-safe.
   */
  private static final class InstanceHolder {
    static final SpecialMenuMenuScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SpecialMenuMenuScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
