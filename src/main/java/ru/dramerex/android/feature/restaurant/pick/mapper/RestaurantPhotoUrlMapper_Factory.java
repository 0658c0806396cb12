/*
 * Hands out a new RestaurantPhotoUrlMapper per get call from a single factory that has no
 * dependencies.
 */
package ru.dramerex.android.feature.restaurant.pick.mapper;

import dagger.internal.Factory;

public final class RestaurantPhotoUrlMapper_Factory implements Factory<RestaurantPhotoUrlMapper> {
  @Override
  public RestaurantPhotoUrlMapper get() {
    return newInstance();
  }

  public static RestaurantPhotoUrlMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RestaurantPhotoUrlMapper newInstance() {
    return new RestaurantPhotoUrlMapper();
  }

  /**
   * Lazy holder: the JVM creates INSTANCE once, when create first touches it.
   */
  private static final class InstanceHolder {
    static final RestaurantPhotoUrlMapper_Factory INSTANCE = new RestaurantPhotoUrlMapper_Factory();
  }
}
