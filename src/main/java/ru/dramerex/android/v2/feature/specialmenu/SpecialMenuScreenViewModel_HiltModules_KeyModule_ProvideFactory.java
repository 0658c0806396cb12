/*
 * Exposes KeyModule's boolean marker to Dagger as a Boolean. The one shared factory is created
 * through the holder class the first time create() runs. get() simply delegates to provide().
 */
package ru.dramerex.android.v2.feature.specialmenu;

import dagger.internal.Factory;

public final class SpecialMenuScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SpecialMenuScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Forwards to KeyModule.provide(), so the marker value is defined only there.
   */
  public static boolean provide() {
    return SpecialMenuScreenViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final SpecialMenuScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SpecialMenuScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
