/*
 * Holds the string form of the class key under which BindsModule registers
 * LoyaltyTransactionsViewModel.
 */
package ru.dramerex.android.v2.feature.loyalty.transactions;

/**
 * Holds the {@link dagger.multibindings.LazyClassKey} name for
 * {@link LoyaltyTransactionsViewModel}.
 */
public final class LoyaltyTransactionsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static LoyaltyTransactionsViewModel keepFieldType;

  /**
   * This string must stay equal to the view model's fully qualified name.
   */
  public static String lazyClassKeyName = "ru.dramerex.android.v2.feature.loyalty.transactions.LoyaltyTransactionsViewModel";
}
