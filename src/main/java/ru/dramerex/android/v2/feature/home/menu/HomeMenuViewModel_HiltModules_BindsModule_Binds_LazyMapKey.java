/*
 * Holds BindsModule's map key string, which must equal HomeMenuViewModel's fully qualified class
 * name.
 */
package ru.dramerex.android.v2.feature.home.menu;

public final class HomeMenuViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "ru.dramerex.android.v2.feature.home.menu.HomeMenuViewModel";

  static HomeMenuViewModel keepFieldType;
}
