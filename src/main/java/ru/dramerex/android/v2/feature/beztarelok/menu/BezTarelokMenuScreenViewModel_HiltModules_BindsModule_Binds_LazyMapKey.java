/*
 * Keeps the menu view model's class name for the BindsModule lazy key next to a static field of
 * that type.
 */
package ru.dramerex.android.v2.feature.beztarelok.menu;

public final class BezTarelokMenuScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static BezTarelokMenuScreenViewModel keepFieldType;

  public static String lazyClassKeyName = "ru.dramerex.android.v2.feature.beztarelok.menu.BezTarelokMenuScreenViewModel";
}
