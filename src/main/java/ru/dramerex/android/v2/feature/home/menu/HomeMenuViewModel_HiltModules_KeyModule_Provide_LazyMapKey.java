/*
 * Holds KeyModule's matching key string, which must name HomeMenuViewModel exactly as
 * BindsModule's key does.
 */
package ru.dramerex.android.v2.feature.home.menu;

public final class HomeMenuViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "ru.dramerex.android.v2.feature.home.menu.HomeMenuViewModel";

  static HomeMenuViewModel keepFieldType;
}
