/*
 * Holds the key name for the KeyModule entry; it names the same view model as the BindsModule key,
 * so both map entries line up.
 */
package ru.dramerex.android.v2.feature.order.preset.list;

public final class OrderPresetsScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static OrderPresetsScreenViewModel keepFieldType;

  /**
   * Fully qualified name of the ViewModel used as the lazy map key.
   */
  public static String lazyClassKeyName = "ru.dramerex.android.v2.feature.order.preset.list.OrderPresetsScreenViewModel";
}
