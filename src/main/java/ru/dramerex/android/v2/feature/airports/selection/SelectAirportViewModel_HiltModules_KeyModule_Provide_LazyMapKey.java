/*
 * Names SelectAirportViewModel by string for KeyModule's map key. The typed field keeps that name
 * tied to the class.
 */
package ru.dramerex.android.v2.feature.airports.selection;

public final class SelectAirportViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static SelectAirportViewModel keepFieldType;

  public static String lazyClassKeyName =
      "ru.dramerex.android.v2.feature.airports.selection.SelectAirportViewModel";
}
