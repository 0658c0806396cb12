/*
 * Names SelectAirportViewModel by string for the binds map key. The typed field ties that name to
 * the class.
 */
package ru.dramerex.android.v2.feature.airports.selection;

public final class SelectAirportViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static SelectAirportViewModel keepFieldType;

  public static String lazyClassKeyName =
      "ru.dramerex.android.v2.feature.airports.selection.SelectAirportViewModel";
}
