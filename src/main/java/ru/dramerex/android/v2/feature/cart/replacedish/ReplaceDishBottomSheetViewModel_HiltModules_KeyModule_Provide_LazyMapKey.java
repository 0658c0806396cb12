/*
 * Holds the same fully qualified name as the BindsModule key, here for the KeyModule entry, so
 * both strings must stay identical.
 */
package ru.dramerex.android.v2.feature.cart.replacedish;

public final class ReplaceDishBottomSheetViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ReplaceDishBottomSheetViewModel keepFieldType;

  public static String lazyClassKeyName = "ru.dramerex.android.v2.feature.cart.replacedish.ReplaceDishBottomSheetViewModel";
}
