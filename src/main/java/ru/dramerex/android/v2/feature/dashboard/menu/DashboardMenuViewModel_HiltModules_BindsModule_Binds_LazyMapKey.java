/*
 * Pairs a string class key for the view model's binding with a typed field; the string must keep
 * matching the class's fully qualified name.
 */
package ru.dramerex.android.v2.feature.dashboard.menu;

/**
 * Holds the fully qualified name of {@code DashboardMenuViewModel} as a string key, together with
 * a field of the view model's type so that the class itself is kept referenced.
 */
public final class DashboardMenuViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Fully qualified class name of {@code DashboardMenuViewModel}, used as the map key.
   */
  public static String lazyClassKeyName = "ru.dramerex.android.v2.feature.dashboard.menu.DashboardMenuViewModel";

  /**
   * Not assigned in this class, so it holds null; only its declared type counts.
   */
  static DashboardMenuViewModel keepFieldType;
}
