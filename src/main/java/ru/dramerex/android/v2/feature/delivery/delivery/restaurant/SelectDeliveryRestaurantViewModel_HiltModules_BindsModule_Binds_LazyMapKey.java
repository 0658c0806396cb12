/*
 * Supplies the class name string used as the lazy map key for the BindsModule entry. keepFieldType
 * only declares a field of the view model type and is never assigned here.
 */
package ru.dramerex.android.v2.feature.delivery.delivery.restaurant;

public final class SelectDeliveryRestaurantViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static SelectDeliveryRestaurantViewModel keepFieldType;

  /**
   * Class name used as the lazy map key.
   */
  public static java.lang.String lazyClassKeyName = "ru.dramerex.android.v2.feature.delivery.delivery.restaurant.SelectDeliveryRestaurantViewModel";
}
