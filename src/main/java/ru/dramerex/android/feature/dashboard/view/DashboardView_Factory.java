/*
 * Hands out new DashboardView objects, which need no dependencies; create() always returns one
 * shared factory held in a lazily loaded holder class.
 */
package ru.dramerex.android.feature.dashboard.view;

import dagger.internal.Factory;

public final class DashboardView_Factory implements Factory<DashboardView> {
  @Override
  public DashboardView get() {
    return newInstance();
  }

  public static DashboardView_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DashboardView newInstance() {
    return new DashboardView();
  }

  private static final class InstanceHolder {
    static final DashboardView_Factory INSTANCE = new DashboardView_Factory();
  }
}
