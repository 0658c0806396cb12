/*
 * Holds the string form of the class key under which KeyModule registers its marker for
 * LoyaltyTransactionsViewModel.
 */
package ru.dramerex.android.v2.feature.loyalty.transactions;

/**
 * Holds the {@link dagger.multibindings.LazyClassKey} name for
 * {@link LoyaltyTransactionsViewModel}.
 */
public final class LoyaltyTransactionsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static LoyaltyTransactionsViewModel keepFieldType;

  /**
   * This string must match the BindsModule key string.
   */
  public static String lazyClassKeyName = "ru.dramerex.android.v2.feature.loyalty.transactions.LoyaltyTransactionsViewModel";
}
