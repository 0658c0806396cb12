/*
 * Declares the method a component implements to inject the members of a
 * LoyaltyCardPresentationDialogFragment.
 */
package ru.dramerex.android.feature.loyalty.card.presentation.fragment;

public interface LoyaltyCardPresentationDialogFragment_GeneratedInjector {
  void injectLoyaltyCardPresentationDialogFragment(
      LoyaltyCardPresentationDialogFragment loyaltyCardPresentationDialogFragment);
}
