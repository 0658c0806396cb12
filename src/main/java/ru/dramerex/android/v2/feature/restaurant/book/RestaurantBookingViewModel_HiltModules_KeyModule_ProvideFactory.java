/*
 * Wraps KeyModule's constant true flag in a Factory<Boolean>: create() returns a single shared
 * instance, and get() boxes the result of provide().
 */
package ru.dramerex.android.v2.feature.restaurant.book;

import dagger.internal.Factory;

public final class RestaurantBookingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  @SuppressWarnings("rawtypes")
  public static RestaurantBookingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RestaurantBookingViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is built only when create() first loads this holder; class initialization runs once.
   */
  private static final class InstanceHolder {
    static final RestaurantBookingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RestaurantBookingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
