/*
 * Stores the KeyModule key as the RestaurantMenuViewModel fully qualified name. keepFieldType
 * keeps a typed reference to the class.
 */
package ru.dramerex.android.v2.feature.restaurant.details;

public final class RestaurantMenuViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static RestaurantMenuViewModel keepFieldType;

  public static String lazyClassKeyName = "ru.dramerex.android.v2.feature.restaurant.details.RestaurantMenuViewModel";
}
