/*
 * Holds KeyModule's map key as a string; it names the same class as the BindsModule key, so both
 * maps match.
 */
package ru.dramerex.android.v2.feature.order.preset.summary;

public final class OrderPresetSummaryBottomSheetViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static OrderPresetSummaryBottomSheetViewModel keepFieldType;

  public static String lazyClassKeyName = "ru.dramerex.android.v2.feature.order.preset.summary.OrderPresetSummaryBottomSheetViewModel";
}
