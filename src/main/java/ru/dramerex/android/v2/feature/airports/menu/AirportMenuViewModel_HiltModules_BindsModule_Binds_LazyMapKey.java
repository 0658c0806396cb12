/*
 * Keeps AirportMenuViewModel's full class name as a string key beside a field of that type; the
 * string does not follow a move or rename.
 */
package ru.dramerex.android.v2.feature.airports.menu;

public final class AirportMenuViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "ru.dramerex.android.v2.feature.airports.menu.AirportMenuViewModel";

  static AirportMenuViewModel keepFieldType;
}
