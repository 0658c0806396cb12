/*
 * Holds the string key that KeyModule.provide registers under for PaymentCardsScreenViewModel.
 */
package ru.dramerex.android.v2.feature.card.list;

public final class PaymentCardsScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static PaymentCardsScreenViewModel keepFieldType;

  public static String lazyClassKeyName = "ru.dramerex.android.v2.feature.card.list.PaymentCardsScreenViewModel";
}
