/*
 * Creates LoyaltyBloodLustMapper instances, each built around a PriceFormatter taken from the
 * stored provider.
 */
package ru.dramerex.android.v2.feature.loyalty.main.mapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.feature.dish.details.mapper.PriceFormatter;

public final class LoyaltyBloodLustMapper_Factory implements Factory<LoyaltyBloodLustMapper> {
  private final Provider<PriceFormatter> priceFormatterProvider;

  public LoyaltyBloodLustMapper_Factory(Provider<PriceFormatter> priceFormatterProvider) {
    this.priceFormatterProvider = priceFormatterProvider;
  }

  @Override
  public LoyaltyBloodLustMapper get() {
    // Every get() resolves the formatter again and builds a new mapper. Nothing is cached in this
    // factory, so any sharing comes from the formatter provider's scope.
    return newInstance(priceFormatterProvider.get());
  }

  public static LoyaltyBloodLustMapper_Factory create(
      Provider<PriceFormatter> priceFormatterProvider) {
    return new LoyaltyBloodLustMapper_Factory(priceFormatterProvider);
  }

  /**
   * Builds the mapper directly from a formatter the caller supplies, without touching the provider
   * and without a null check.
   */
  public static LoyaltyBloodLustMapper newInstance(PriceFormatter priceFormatter) {
    return new LoyaltyBloodLustMapper(priceFormatter);
  }
}
