/*
 * Holds the string form of the map key for the BindsModule binding, and keepFieldType keeps a
 * typed reference to OrderPresetsScreenViewModel.
 */
package ru.dramerex.android.v2.feature.order.preset.list;

public final class OrderPresetsScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static OrderPresetsScreenViewModel keepFieldType;

  /**
   * Fully qualified name of the ViewModel used as the lazy map key.
   */
  public static String lazyClassKeyName = "ru.dramerex.android.v2.feature.order.preset.list.OrderPresetsScreenViewModel";
}
