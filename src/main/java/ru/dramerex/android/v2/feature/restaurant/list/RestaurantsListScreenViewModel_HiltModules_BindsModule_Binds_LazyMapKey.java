/*
 * Holds the full view model class name as the string form of the BindsModule entry's lazy map key.
 */
package ru.dramerex.android.v2.feature.restaurant.list;

public final class RestaurantsListScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "ru.dramerex.android.v2.feature.restaurant.list.RestaurantsListScreenViewModel";

  static RestaurantsListScreenViewModel keepFieldType;
}
