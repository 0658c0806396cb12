/*
 * Name-based map key for the view model's @Binds entry.
 */
package ru.dramerex.android.v2.feature.restaurant.map;

public final class RestaurantsMapScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Spells out the view model's fully qualified name as a plain string, so moving or renaming the
   * class leaves it stale.
   */
  public static String lazyClassKeyName = "ru.dramerex.android.v2.feature.restaurant.map.RestaurantsMapScreenViewModel";

  static RestaurantsMapScreenViewModel keepFieldType;
}
