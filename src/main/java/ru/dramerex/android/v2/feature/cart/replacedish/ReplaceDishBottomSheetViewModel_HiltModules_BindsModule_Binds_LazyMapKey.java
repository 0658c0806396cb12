/*
 * Holds the view model's fully qualified name as the binding's lazy class key, and it must match
 * the class's actual name exactly.
 */
package ru.dramerex.android.v2.feature.cart.replacedish;

public final class ReplaceDishBottomSheetViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ReplaceDishBottomSheetViewModel keepFieldType;

  public static String lazyClassKeyName = "ru.dramerex.android.v2.feature.cart.replacedish.ReplaceDishBottomSheetViewModel";
}
