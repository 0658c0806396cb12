/*
 * Holds BindsModule's map key as a string naming the view model class, with a field typed to that
 * class.
 */
package ru.dramerex.android.v2.feature.order.preset.success;

public final class OrderPresetSuccessBottomSheetViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static OrderPresetSuccessBottomSheetViewModel keepFieldType;

  public static String lazyClassKeyName = "ru.dramerex.android.v2.feature.order.preset.success.OrderPresetSuccessBottomSheetViewModel";
}
