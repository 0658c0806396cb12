/*
 * Holds BindsModule's map key as a string naming the view model class, with a field typed to that
 * class.
 */
package ru.dramerex.android.v2.feature.order.preset.summary;

public final class OrderPresetSummaryBottomSheetViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static OrderPresetSummaryBottomSheetViewModel keepFieldType;

  public static String lazyClassKeyName = "ru.dramerex.android.v2.feature.order.preset.summary.OrderPresetSummaryBottomSheetViewModel";
}
