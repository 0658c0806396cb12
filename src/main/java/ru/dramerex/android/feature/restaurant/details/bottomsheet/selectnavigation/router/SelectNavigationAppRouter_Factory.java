/*
 * Supplies a fresh SelectNavigationAppRouter on every get call from one shared, input-free factory
 * instance.
 */
package ru.dramerex.android.feature.restaurant.details.bottomsheet.selectnavigation.router;

import dagger.internal.Factory;

public final class SelectNavigationAppRouter_Factory implements Factory<SelectNavigationAppRouter> {
  @Override
  public SelectNavigationAppRouter get() {
    return newInstance();
  }

  public static SelectNavigationAppRouter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SelectNavigationAppRouter newInstance() {
    return new SelectNavigationAppRouter();
  }

  /**
   * The JVM initializes this holder on first use of create, so INSTANCE is built lazily and
   * exactly once.
   */
  private static final class InstanceHolder {
    static final SelectNavigationAppRouter_Factory INSTANCE = new SelectNavigationAppRouter_Factory();
  }
}
