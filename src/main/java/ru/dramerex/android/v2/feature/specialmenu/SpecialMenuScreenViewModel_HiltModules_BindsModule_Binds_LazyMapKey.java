/*
 * Holds the fully qualified class name used as the lazy map key for the BindsModule entry.
 */
package ru.dramerex.android.v2.feature.specialmenu;

public final class SpecialMenuScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "ru.dramerex.android.v2.feature.specialmenu.SpecialMenuScreenViewModel";

  static SpecialMenuScreenViewModel keepFieldType;
}
