/*
 * Creates DeliveryPriceModelMapper from a provided PriceFormatter; the factory keeps only the
 * provider and asks it for a formatter on every get(), so each mapper gets whatever the provider
 * returns at that moment.
 */
package ru.dramerex.android.v2.feature.dashboard.menu.deliverycost;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.feature.dish.details.mapper.PriceFormatter;

public final class DeliveryPriceModelMapper_Factory implements Factory<DeliveryPriceModelMapper> {
  private final Provider<PriceFormatter> priceFormatterProvider;

  public DeliveryPriceModelMapper_Factory(Provider<PriceFormatter> priceFormatterProvider) {
    this.priceFormatterProvider = priceFormatterProvider;
  }

  @Override
  public DeliveryPriceModelMapper get() {
    // The formatter is resolved here, not in the constructor, so building the factory never
    // touches PriceFormatter.
    return newInstance(priceFormatterProvider.get());
  }

  public static DeliveryPriceModelMapper_Factory create(
      Provider<PriceFormatter> priceFormatterProvider) {
    return new DeliveryPriceModelMapper_Factory(priceFormatterProvider);
  }

  public static DeliveryPriceModelMapper newInstance(PriceFormatter priceFormatter) {
    return new DeliveryPriceModelMapper(priceFormatter);
  }
}
