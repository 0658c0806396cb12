/*
 * Holds the class name behind the BindsModule lazy key, tied to the real type by a typed field.
 */
package ru.dramerex.android.v2.feature.order.preset.details;

public final class OrderPresetDetailsScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static OrderPresetDetailsScreenViewModel keepFieldType;

  public static String lazyClassKeyName = "ru.dramerex.android.v2.feature.order.preset.details.OrderPresetDetailsScreenViewModel";
}
