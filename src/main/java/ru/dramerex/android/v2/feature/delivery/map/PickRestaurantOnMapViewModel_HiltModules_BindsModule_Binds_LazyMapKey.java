/*
 * Supplies the class name string used as the lazy map key for the BindsModule entry. keepFieldType
 * only declares a field of the view model type.
 */
package ru.dramerex.android.v2.feature.delivery.map;

public final class PickRestaurantOnMapViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static PickRestaurantOnMapViewModel keepFieldType;

  /**
   * Class name used as the lazy map key.
   */
  public static java.lang.String lazyClassKeyName = "ru.dramerex.android.v2.feature.delivery.map.PickRestaurantOnMapViewModel";
}
