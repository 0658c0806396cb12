/*
 * Supplies the Boolean value for KeyModule's map entry. get() and provide() both delegate to
 * KeyModule.provide(), which always returns true, and create() always returns the single shared
 * instance.
 */
package ru.dramerex.android.v2.feature.ontable.menu;

import dagger.internal.Factory;

public final class OnTableMenuViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static OnTableMenuViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OnTableMenuViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder class only when INSTANCE is first accessed. As a result, the
   * one factory instance is created lazily and without explicit locking.
   */
  private static final class InstanceHolder {
    static final OnTableMenuViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OnTableMenuViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
