/*
 * Supplies the Boolean for KeyModule's map entry by delegating to KeyModule.provide(), which
 * always returns true. The factory holds no state, so create() returns one shared instance. That
 * instance is held in a nested holder class and created when the holder is first used.
 */
package ru.dramerex.android.v2.feature.staging.test;

import dagger.internal.Factory;

public final class StagingScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static StagingScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return StagingScreenViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final StagingScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StagingScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
