/*
 * Holds the class name for BindsModule's lazy map key; the unused typed field keeps
 * RestaurantBookingViewModel referenced.
 */
package ru.dramerex.android.v2.feature.restaurant.book;

public final class RestaurantBookingViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @SuppressWarnings("unused")
  static RestaurantBookingViewModel keepFieldType;

  public static String lazyClassKeyName = "ru.dramerex.android.v2.feature.restaurant.book.RestaurantBookingViewModel";
}
