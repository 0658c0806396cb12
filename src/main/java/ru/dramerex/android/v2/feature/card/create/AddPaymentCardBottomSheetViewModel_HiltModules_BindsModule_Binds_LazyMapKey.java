/*
 * Holds the string form of the lazy map key that BindsModule.binds uses for
 * AddPaymentCardBottomSheetViewModel.
 */
package ru.dramerex.android.v2.feature.card.create;

public final class AddPaymentCardBottomSheetViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static AddPaymentCardBottomSheetViewModel keepFieldType;

  public static String lazyClassKeyName = "ru.dramerex.android.v2.feature.card.create.AddPaymentCardBottomSheetViewModel";
}
