/*
 * Keeps AirportsScreenViewModel's full class name as a string key beside a field of that type; the
 * string does not follow a move or rename.
 */
package ru.dramerex.android.v2.feature.airports;

public final class AirportsScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "ru.dramerex.android.v2.feature.airports.AirportsScreenViewModel";

  static AirportsScreenViewModel keepFieldType;
}
