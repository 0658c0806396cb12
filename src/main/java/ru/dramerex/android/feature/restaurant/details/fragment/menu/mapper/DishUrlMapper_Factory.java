/*
 * Provides a new DishUrlMapper on each get call through one factory object shared by every caller
 * of create.
 */
package ru.dramerex.android.feature.restaurant.details.fragment.menu.mapper;

import dagger.internal.Factory;

public final class DishUrlMapper_Factory implements Factory<DishUrlMapper> {
  @Override
  public DishUrlMapper get() {
    return newInstance();
  }

  public static DishUrlMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DishUrlMapper newInstance() {
    return new DishUrlMapper();
  }

  /**
   * Lazy holder: the JVM builds INSTANCE once, on first access.
   */
  private static final class InstanceHolder {
    static final DishUrlMapper_Factory INSTANCE = new DishUrlMapper_Factory();
  }
}
