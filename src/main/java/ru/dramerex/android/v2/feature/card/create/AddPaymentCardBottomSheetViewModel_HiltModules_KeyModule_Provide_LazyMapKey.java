/*
 * Holds the string key that KeyModule.provide registers under for
 * AddPaymentCardBottomSheetViewModel.
 */
package ru.dramerex.android.v2.feature.card.create;

public final class AddPaymentCardBottomSheetViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static AddPaymentCardBottomSheetViewModel keepFieldType;

  public static String lazyClassKeyName = "ru.dramerex.android.v2.feature.card.create.AddPaymentCardBottomSheetViewModel";
}
