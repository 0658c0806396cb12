/*
 * Holds the lazy map key as text, which must equal the view model's fully qualified name.
 * keepFieldType refers to the class by type so the class stays reachable.
 */
package ru.dramerex.android.v2.feature.restaurant.details;

public final class RestaurantDetailsScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static RestaurantDetailsScreenViewModel keepFieldType;

  public static String lazyClassKeyName = "ru.dramerex.android.v2.feature.restaurant.details.RestaurantDetailsScreenViewModel";
}
