/*
 * Keeps the view model's full class name as the lazy map key, which must match exactly.
 */
package ru.dramerex.android.v2.feature.delivery;

public final class DeliverySelectionViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static DeliverySelectionViewModel keepFieldType;

  public static String lazyClassKeyName = "ru.dramerex.android.v2.feature.delivery.DeliverySelectionViewModel";
}
