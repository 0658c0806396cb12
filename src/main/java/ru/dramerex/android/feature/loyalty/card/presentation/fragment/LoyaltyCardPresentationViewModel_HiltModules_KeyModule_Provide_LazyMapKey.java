/*
 * Supplies the string key for KeyModule's map entry; keepFieldType only keeps a typed reference to
 * the view model class.
 */
package ru.dramerex.android.feature.loyalty.card.presentation.fragment;

public final class LoyaltyCardPresentationViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "ru.dramerex.android.feature.loyalty.card.presentation.fragment.LoyaltyCardPresentationViewModel";

  static LoyaltyCardPresentationViewModel keepFieldType;
}
