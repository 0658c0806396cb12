/*
 * Holds the class name used as KeyModule's map key, which must match DeliveryZonesViewModel's real
 * name.
 */
package ru.dramerex.android.v2.feature.deliveryzones;

public final class DeliveryZonesViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "ru.dramerex.android.v2.feature.deliveryzones.DeliveryZonesViewModel";

  static DeliveryZonesViewModel keepFieldType;
}
