/*
 * Holds the KeyModule entry's lazy key as text, which must match the view model's fully qualified
 * name. keepFieldType references the class by type.
 */
package ru.dramerex.android.v2.feature.restaurant.details;

public final class RestaurantDetailsScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static RestaurantDetailsScreenViewModel keepFieldType;

  public static String lazyClassKeyName = "ru.dramerex.android.v2.feature.restaurant.details.RestaurantDetailsScreenViewModel";
}
