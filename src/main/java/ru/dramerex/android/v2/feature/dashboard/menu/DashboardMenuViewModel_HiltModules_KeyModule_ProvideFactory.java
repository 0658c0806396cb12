/*
 * Exposes the key module's boolean through a shared factory: create() hands out one lazily built
 * instance, and get() boxes the result of provide().
 */
package ru.dramerex.android.v2.feature.dashboard.menu;

import dagger.internal.Factory;

public final class DashboardMenuViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DashboardMenuViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DashboardMenuViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Loaded on the first create() call, and JVM class initialization makes creating the single
   * instance thread-safe.
   */
  private static final class InstanceHolder {
    static final DashboardMenuViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DashboardMenuViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
