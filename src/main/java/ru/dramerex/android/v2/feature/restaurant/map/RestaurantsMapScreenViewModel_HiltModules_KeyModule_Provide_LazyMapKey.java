/*
 * Name-based map key for the view model's KeyModule entry.
 */
package ru.dramerex.android.v2.feature.restaurant.map;

public final class RestaurantsMapScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "ru.dramerex.android.v2.feature.restaurant.map.RestaurantsMapScreenViewModel";

  /**
   * Never assigned here, so it stays null.
   */
  static RestaurantsMapScreenViewModel keepFieldType;
}
