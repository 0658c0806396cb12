/*
 * Holds the class name used as BindsModule's map key, which must match PickRestaurantViewModel's
 * real name.
 */
package ru.dramerex.android.v2.feature.delivery.pickup;

public final class PickRestaurantViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "ru.dramerex.android.v2.feature.delivery.pickup.PickRestaurantViewModel";

  static PickRestaurantViewModel keepFieldType;
}
