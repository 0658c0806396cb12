/*
 * Records the class name behind the BindsModule lazy key, with a field of the view model's type
 * tying that name to the class.
 */
package ru.dramerex.android.v2.feature.order.preset.delivery;

public final class OrderPresetDeliverySelectionBottomSheetViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static OrderPresetDeliverySelectionBottomSheetViewModel keepFieldType;

  public static String lazyClassKeyName = "ru.dramerex.android.v2.feature.order.preset.delivery.OrderPresetDeliverySelectionBottomSheetViewModel";
}
