/*
 * Exposes KeyModule's constant true as a Factory<Boolean>. The factory is stateless, so create
 * always returns one shared instance held in InstanceHolder, which the JVM initializes once, on
 * first access.
 */
package ru.dramerex.android.v2.feature.home.menu;

import dagger.internal.Factory;

public final class HomeMenuViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HomeMenuViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HomeMenuViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final HomeMenuViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HomeMenuViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
