/*
 * Returns a newly constructed RestaurantDistanceMapper from every get call, using one shared
 * factory because the mapper has no dependencies.
 */
package ru.dramerex.android.feature.restaurant.list.mapper;

import dagger.internal.Factory;

public final class RestaurantDistanceMapper_Factory implements Factory<RestaurantDistanceMapper> {
  @Override
  public RestaurantDistanceMapper get() {
    return newInstance();
  }

  public static RestaurantDistanceMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RestaurantDistanceMapper newInstance() {
    return new RestaurantDistanceMapper();
  }

  /**
   * The JVM builds this on first access only, so INSTANCE is lazy and unique.
   */
  private static final class InstanceHolder {
    static final RestaurantDistanceMapper_Factory INSTANCE = new RestaurantDistanceMapper_Factory();
  }
}
