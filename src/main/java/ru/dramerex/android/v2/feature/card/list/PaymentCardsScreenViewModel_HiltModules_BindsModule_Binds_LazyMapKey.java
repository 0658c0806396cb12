/*
 * Holds the string form of the lazy map key that BindsModule.binds uses for
 * PaymentCardsScreenViewModel.
 */
package ru.dramerex.android.v2.feature.card.list;

public final class PaymentCardsScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static PaymentCardsScreenViewModel keepFieldType;

  public static String lazyClassKeyName = "ru.dramerex.android.v2.feature.card.list.PaymentCardsScreenViewModel";
}
