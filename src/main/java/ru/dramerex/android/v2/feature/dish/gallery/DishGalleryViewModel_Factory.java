/*
 * Dagger factory for DishGalleryViewModel with no dependencies. get and newInstance each construct
 * a new view model, while create hands out a single factory instance kept in InstanceHolder.
 */
package ru.dramerex.android.v2.feature.dish.gallery;

import dagger.internal.Factory;

public final class DishGalleryViewModel_Factory implements Factory<DishGalleryViewModel> {
  @Override
  public DishGalleryViewModel get() {
    return newInstance();
  }

  public static DishGalleryViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DishGalleryViewModel newInstance() {
    return new DishGalleryViewModel();
  }

  private static final class InstanceHolder {
    static final DishGalleryViewModel_Factory INSTANCE = new DishGalleryViewModel_Factory();
  }
}
