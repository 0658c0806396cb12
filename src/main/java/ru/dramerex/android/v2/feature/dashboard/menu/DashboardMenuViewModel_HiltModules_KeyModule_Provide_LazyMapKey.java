/*
 * Same key-and-type pairing as the binds-module key, here for the key module's provide method;
 * both strings must name the same class.
 */
package ru.dramerex.android.v2.feature.dashboard.menu;

/**
 * Holds the fully qualified name of {@code DashboardMenuViewModel} as a string key, together with
 * a field of the view model's type so that the class itself is kept referenced.
 */
public final class DashboardMenuViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Fully qualified class name of {@code DashboardMenuViewModel}, used as the map key.
   */
  public static String lazyClassKeyName = "ru.dramerex.android.v2.feature.dashboard.menu.DashboardMenuViewModel";

  /**
   * Holds null; only its declared type is used.
   */
  static DashboardMenuViewModel keepFieldType;
}
