/*
 * Supplies CfmShortcutsManager to the Dagger graph through a stateless factory. create() always
 * returns one shared factory, but get() and newInstance() build a new manager on every call.
 */
package ru.dramerex.android.v2.feature.shortcuts;

import dagger.internal.Factory;

public final class CfmShortcutsManager_Factory implements Factory<CfmShortcutsManager> {
  @Override
  public CfmShortcutsManager get() {
    return newInstance();
  }

  public static CfmShortcutsManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CfmShortcutsManager newInstance() {
    return new CfmShortcutsManager();
  }

  private static final class InstanceHolder {
    static final CfmShortcutsManager_Factory INSTANCE = new CfmShortcutsManager_Factory();
  }
}
