/*
 * Supplies DishIntervalFilter instances for Dagger; because the filter's constructor takes no
 * arguments, a single holder-created factory is reused, while each request still gets a fresh
 * filter.
 */
package ru.dramerex.android.feature.delivery.type.presenter;

import dagger.internal.Factory;

public final class DishIntervalFilter_Factory implements Factory<DishIntervalFilter> {
  @Override
  public DishIntervalFilter get() {
    return newInstance();
  }

  public static DishIntervalFilter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DishIntervalFilter newInstance() {
    return new DishIntervalFilter();
  }

  private static final class InstanceHolder {
    static final DishIntervalFilter_Factory INSTANCE = new DishIntervalFilter_Factory();
  }
}
