/*
 * Declares the hook through which Hilt injects dependencies into a LoyaltyTransactionsActivity.
 */
package ru.dramerex.android.v2.feature.loyalty.transactions;

public interface LoyaltyTransactionsActivity_GeneratedInjector {
  void injectLoyaltyTransactionsActivity(LoyaltyTransactionsActivity loyaltyTransactionsActivity);
}
