/*
 * Keeps the lazy key text, which must equal RestaurantMenuViewModel's fully qualified name.
 * keepFieldType holds a typed reference to that class.
 */
package ru.dramerex.android.v2.feature.restaurant.details;

public final class RestaurantMenuViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static RestaurantMenuViewModel keepFieldType;

  public static String lazyClassKeyName = "ru.dramerex.android.v2.feature.restaurant.details.RestaurantMenuViewModel";
}
