/*
 * Holds the key string for KeyModule's entry, which must stay identical to the BindsModule key so
 * the two bindings pair up.
 */
package ru.dramerex.android.v2.feature.ontable.menu;

public final class OnTableMenuViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "ru.dramerex.android.v2.feature.ontable.menu.OnTableMenuViewModel";

  static OnTableMenuViewModel keepFieldType;
}
