/*
 * Holds the class-name key for the KeyModule entry. It is the same string as the binds key.
 */
package ru.dramerex.android.v2.feature.specialmenu;

public final class SpecialMenuScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "ru.dramerex.android.v2.feature.specialmenu.SpecialMenuScreenViewModel";

  static SpecialMenuScreenViewModel keepFieldType;
}
