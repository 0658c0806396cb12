/*
 * Holds the view model's fully qualified name, which serves as the lazy class key for its
 * ViewModel binding.
 */
package ru.dramerex.android.v2.feature.specialmenu.menu;

public final class SpecialMenuMenuScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static SpecialMenuMenuScreenViewModel keepFieldType;

  public static String lazyClassKeyName = "ru.dramerex.android.v2.feature.specialmenu.menu.SpecialMenuMenuScreenViewModel";
}
