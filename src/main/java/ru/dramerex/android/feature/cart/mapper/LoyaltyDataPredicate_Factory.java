/*
 * Builds LoyaltyDataPredicate around a LoyaltyDataValidator; the validator's provider can be
 * backed by LoyaltyDataValidator_Factory in this package, which needs no inputs.
 */
package ru.dramerex.android.feature.cart.mapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LoyaltyDataPredicate_Factory implements Factory<LoyaltyDataPredicate> {
  private final Provider<LoyaltyDataValidator> loyaltyDataValidatorProvider;

  public LoyaltyDataPredicate_Factory(Provider<LoyaltyDataValidator> loyaltyDataValidatorProvider) {
    this.loyaltyDataValidatorProvider = loyaltyDataValidatorProvider;
  }

  /**
   * Each call asks the provider for a validator and constructs a new predicate around it.
   */
  @Override
  public LoyaltyDataPredicate get() {
    return newInstance(loyaltyDataValidatorProvider.get());
  }

  public static LoyaltyDataPredicate_Factory create(
      Provider<LoyaltyDataValidator> loyaltyDataValidatorProvider) {
    return new LoyaltyDataPredicate_Factory(loyaltyDataValidatorProvider);
  }

  public static LoyaltyDataPredicate newInstance(LoyaltyDataValidator loyaltyDataValidator) {
    return new LoyaltyDataPredicate(loyaltyDataValidator);
  }
}
