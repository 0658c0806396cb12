/*
 * Holds the key name string for the BindsModule entry; keepFieldType gives a typed reference to
 * OrderPresetMenuBottomSheetViewModel alongside it.
 */
package ru.dramerex.android.v2.feature.order.preset.menu;

public final class OrderPresetMenuBottomSheetViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static OrderPresetMenuBottomSheetViewModel keepFieldType;

  /**
   * Fully qualified name of the ViewModel used as the lazy map key.
   */
  public static String lazyClassKeyName = "ru.dramerex.android.v2.feature.order.preset.menu.OrderPresetMenuBottomSheetViewModel";
}
