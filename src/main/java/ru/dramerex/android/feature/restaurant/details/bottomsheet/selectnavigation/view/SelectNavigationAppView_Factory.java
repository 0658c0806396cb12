/*
 * Supplies a fresh SelectNavigationAppView on every get call, while create always returns the same
 * factory object.
 */
package ru.dramerex.android.feature.restaurant.details.bottomsheet.selectnavigation.view;

import dagger.internal.Factory;

public final class SelectNavigationAppView_Factory implements Factory<SelectNavigationAppView> {
  @Override
  public SelectNavigationAppView get() {
    return newInstance();
  }

  public static SelectNavigationAppView_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SelectNavigationAppView newInstance() {
    return new SelectNavigationAppView();
  }

  /**
   * The JVM initializes this holder on first access, which makes the shared INSTANCE lazy and
   * created only once.
   */
  private static final class InstanceHolder {
    static final SelectNavigationAppView_Factory INSTANCE = new SelectNavigationAppView_Factory();
  }
}
