/*
 * Creates DiscountResponseMapper, whose single dependency is the price formatter; each get()
 * resolves that provider and wraps the result in a new mapper.
 */
package ru.dramerex.android.feature.cart.mapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.feature.dish.details.mapper.PriceFormatter;

public final class DiscountResponseMapper_Factory implements Factory<DiscountResponseMapper> {
  private final Provider<PriceFormatter> priceFormatterProvider;

  /**
   * The provider is kept unresolved, so the formatter is requested on each get() call rather than
   * once when the factory is created.
   */
  public DiscountResponseMapper_Factory(Provider<PriceFormatter> priceFormatterProvider) {
    this.priceFormatterProvider = priceFormatterProvider;
  }

  @Override
  public DiscountResponseMapper get() {
    return newInstance(priceFormatterProvider.get());
  }

  public static DiscountResponseMapper_Factory create(
      Provider<PriceFormatter> priceFormatterProvider) {
    return new DiscountResponseMapper_Factory(priceFormatterProvider);
  }

  public static DiscountResponseMapper newInstance(PriceFormatter priceFormatter) {
    return new DiscountResponseMapper(priceFormatter);
  }
}
