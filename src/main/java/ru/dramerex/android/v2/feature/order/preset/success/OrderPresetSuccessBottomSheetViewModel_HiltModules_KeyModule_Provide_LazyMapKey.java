/*
 * Holds KeyModule's map key as a string; it names the same class as the BindsModule key, so both
 * maps match.
 */
package ru.dramerex.android.v2.feature.order.preset.success;

public final class OrderPresetSuccessBottomSheetViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static OrderPresetSuccessBottomSheetViewModel keepFieldType;

  public static String lazyClassKeyName = "ru.dramerex.android.v2.feature.order.preset.success.OrderPresetSuccessBottomSheetViewModel";
}
