/*
 * Supplies the string key for BindsModule's map entry; keepFieldType only keeps a typed reference
 * to the view model class.
 */
package ru.dramerex.android.feature.loyalty.card.presentation.fragment;

public final class LoyaltyCardPresentationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "ru.dramerex.android.feature.loyalty.card.presentation.fragment.LoyaltyCardPresentationViewModel";

  static LoyaltyCardPresentationViewModel keepFieldType;
}
