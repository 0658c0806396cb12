/*
 * Exposes KeyModule's boolean as a Dagger factory: create() always returns one lazily created
 * instance, and get() boxes the true value from KeyModule.provide() into a Boolean.
 */
package ru.dramerex.android.feature.loyalty.card.presentation.fragment;

import dagger.internal.Factory;

public final class LoyaltyCardPresentationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LoyaltyCardPresentationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LoyaltyCardPresentationViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final LoyaltyCardPresentationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LoyaltyCardPresentationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
