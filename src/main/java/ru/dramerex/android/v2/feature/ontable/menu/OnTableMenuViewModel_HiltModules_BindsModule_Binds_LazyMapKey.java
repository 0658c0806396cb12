/*
 * Holds the string form of BindsModule's map key, which must equal OnTableMenuViewModel's fully
 * qualified class name.
 */
package ru.dramerex.android.v2.feature.ontable.menu;

public final class OnTableMenuViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "ru.dramerex.android.v2.feature.ontable.menu.OnTableMenuViewModel";

  static OnTableMenuViewModel keepFieldType;
}
