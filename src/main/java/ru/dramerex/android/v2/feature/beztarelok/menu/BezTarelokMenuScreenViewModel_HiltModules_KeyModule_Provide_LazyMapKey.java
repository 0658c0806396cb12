/*
 * Holds the same class name as the BindsModule key for the menu view model, next to a static field
 * of its type.
 */
package ru.dramerex.android.v2.feature.beztarelok.menu;

public final class BezTarelokMenuScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static BezTarelokMenuScreenViewModel keepFieldType;

  public static String lazyClassKeyName = "ru.dramerex.android.v2.feature.beztarelok.menu.BezTarelokMenuScreenViewModel";
}
