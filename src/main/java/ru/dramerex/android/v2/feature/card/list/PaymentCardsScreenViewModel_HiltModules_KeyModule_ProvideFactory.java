/*
 * Dagger factory for KeyModule's flag for PaymentCardsScreenViewModel. get() boxes the constant
 * true from KeyModule.provide(). create() always hands back the single instance that
 * InstanceHolder builds on first use.
 */
package ru.dramerex.android.v2.feature.card.list;

import dagger.internal.Factory;

public final class PaymentCardsScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PaymentCardsScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * This delegates to the module method, so the flag's value has a single source.
   */
  public static boolean provide() {
    return PaymentCardsScreenViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final PaymentCardsScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PaymentCardsScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
