/*
 * Hands out a new DishAdditionalImagesMapper per get call; the mapper needs no dependencies, so
 * the factory itself is one shared instance.
 */
package ru.dramerex.android.feature.restaurant.details.fragment.menu.mapper;

import dagger.internal.Factory;

public final class DishAdditionalImagesMapper_Factory implements Factory<DishAdditionalImagesMapper> {
  @Override
  public DishAdditionalImagesMapper get() {
    return newInstance();
  }

  public static DishAdditionalImagesMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DishAdditionalImagesMapper newInstance() {
    return new DishAdditionalImagesMapper();
  }

  /**
   * Loading of this holder class waits until create runs, giving one lazily built factory.
   */
  private static final class InstanceHolder {
    static final DishAdditionalImagesMapper_Factory INSTANCE = new DishAdditionalImagesMapper_Factory();
  }
}
