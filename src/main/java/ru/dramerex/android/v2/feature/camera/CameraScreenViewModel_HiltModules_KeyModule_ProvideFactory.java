/*
 * Dagger factory for KeyModule's flag. get() boxes the constant true from KeyModule.provide(), and
 * create() always returns the single shared instance kept in InstanceHolder.
 */
package ru.dramerex.android.v2.feature.camera;

import dagger.internal.Factory;

public final class CameraScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CameraScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * This delegates to the module method, so the value always comes from there.
   */
  public static boolean provide() {
    return CameraScreenViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final CameraScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CameraScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
