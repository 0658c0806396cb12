/*
 * Stores the full view model class name identifying the KeyModule entry's lazy map key, the same
 * string the BindsModule key uses.
 */
package ru.dramerex.android.v2.feature.restaurant.list;

public final class RestaurantsListScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "ru.dramerex.android.v2.feature.restaurant.list.RestaurantsListScreenViewModel";

  static RestaurantsListScreenViewModel keepFieldType;
}
