/*
 * Holds the key name for the KeyModule entry; it names the same view model as the BindsModule key,
 * so both map entries match.
 */
package ru.dramerex.android.v2.feature.order.preset.menu;

public final class OrderPresetMenuBottomSheetViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static OrderPresetMenuBottomSheetViewModel keepFieldType;

  /**
   * Fully qualified name of the ViewModel used as the lazy map key.
   */
  public static String lazyClassKeyName = "ru.dramerex.android.v2.feature.order.preset.menu.OrderPresetMenuBottomSheetViewModel";
}
