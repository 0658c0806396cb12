/*
 * Holds the fully qualified class name used as the lazy map key for KeyModule's entry. It is the
 * same string as the binds key.
 */
package ru.dramerex.android.v2.feature.specialmenu.category;

public final class SpecialMenuSelectCategoryScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "ru.dramerex.android.v2.feature.specialmenu.category.SpecialMenuSelectCategoryScreenViewModel";

  static SpecialMenuSelectCategoryScreenViewModel keepFieldType;
}
