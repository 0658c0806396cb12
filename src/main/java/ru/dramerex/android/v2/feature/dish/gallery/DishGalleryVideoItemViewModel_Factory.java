/*
 * Dagger factory for DishGalleryVideoItemViewModel, whose constructor takes nothing. get returns a
 * fresh instance per call, and create returns the one shared factory.
 */
package ru.dramerex.android.v2.feature.dish.gallery;

import dagger.internal.Factory;

public final class DishGalleryVideoItemViewModel_Factory implements Factory<DishGalleryVideoItemViewModel> {
  @Override
  public DishGalleryVideoItemViewModel get() {
    // Nothing is cached, so two calls give two distinct objects.
    return newInstance();
  }

  public static DishGalleryVideoItemViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DishGalleryVideoItemViewModel newInstance() {
    return new DishGalleryVideoItemViewModel();
  }

  private static final class InstanceHolder {
    static final DishGalleryVideoItemViewModel_Factory INSTANCE = new DishGalleryVideoItemViewModel_Factory();
  }
}
