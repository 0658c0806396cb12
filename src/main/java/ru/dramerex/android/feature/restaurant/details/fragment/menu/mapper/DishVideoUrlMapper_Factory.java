/*
 * Creates a new DishVideoUrlMapper per get call; the mapper takes no inputs, so one shared factory
 * serves everyone.
 */
package ru.dramerex.android.feature.restaurant.details.fragment.menu.mapper;

import dagger.internal.Factory;

public final class DishVideoUrlMapper_Factory implements Factory<DishVideoUrlMapper> {
  @Override
  public DishVideoUrlMapper get() {
    return newInstance();
  }

  public static DishVideoUrlMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DishVideoUrlMapper newInstance() {
    return new DishVideoUrlMapper();
  }

  /**
   * JVM class initialization makes this factory instance lazy and one-time.
   */
  private static final class InstanceHolder {
    static final DishVideoUrlMapper_Factory INSTANCE = new DishVideoUrlMapper_Factory();
  }
}
