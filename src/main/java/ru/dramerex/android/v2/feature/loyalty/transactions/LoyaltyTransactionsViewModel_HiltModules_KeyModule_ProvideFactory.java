/*
 * Exposes KeyModule.provide to Dagger as a Factory<Boolean>. Because the value never depends on
 * input, one shared instance serves all callers.
 */
package ru.dramerex.android.v2.feature.loyalty.transactions;

import dagger.internal.Factory;

/**
 * Factory for the key binding of {@link LoyaltyTransactionsViewModel}.
 */
public final class LoyaltyTransactionsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LoyaltyTransactionsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // InstanceHolder delays creating the singleton until create() first runs and relies on class
    // initialization for thread safety.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LoyaltyTransactionsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final LoyaltyTransactionsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LoyaltyTransactionsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
