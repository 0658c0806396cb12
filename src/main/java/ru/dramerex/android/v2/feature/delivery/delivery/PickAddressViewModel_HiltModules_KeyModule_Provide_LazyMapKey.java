/*
 * Holds the view model's full class name as the lazy key string, which must match exactly.
 */
package ru.dramerex.android.v2.feature.delivery.delivery;

public final class PickAddressViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static PickAddressViewModel keepFieldType;

  public static String lazyClassKeyName = "ru.dramerex.android.v2.feature.delivery.delivery.PickAddressViewModel";
}
