/*
 * Holds the fully qualified class name used as the lazy map key for BindsModule's entry. It must
 * stay equal to the class's actual qualified name.
 */
package ru.dramerex.android.v2.feature.specialmenu.category;

public final class SpecialMenuSelectCategoryScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "ru.dramerex.android.v2.feature.specialmenu.category.SpecialMenuSelectCategoryScreenViewModel";

  static SpecialMenuSelectCategoryScreenViewModel keepFieldType;
}
