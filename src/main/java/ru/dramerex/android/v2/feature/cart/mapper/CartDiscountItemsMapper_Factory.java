/*
 * Supplies CartDiscountItemsMapper instances to Dagger, each built around a PriceFormatter taken
 * from the stored provider when get is called. newInstance builds a mapper from a formatter passed
 * in directly.
 */
package ru.dramerex.android.v2.feature.cart.mapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.feature.dish.details.mapper.PriceFormatter;

public final class CartDiscountItemsMapper_Factory implements Factory<CartDiscountItemsMapper> {
  private final Provider<PriceFormatter> priceFormatterProvider;

  public CartDiscountItemsMapper_Factory(Provider<PriceFormatter> priceFormatterProvider) {
    this.priceFormatterProvider = priceFormatterProvider;
  }

  @Override
  public CartDiscountItemsMapper get() {
    // Builds a new mapper on every call and fetches the formatter again each time rather than
    // caching it here.
    return newInstance(priceFormatterProvider.get());
  }

  public static CartDiscountItemsMapper_Factory create(
      Provider<PriceFormatter> priceFormatterProvider) {
    return new CartDiscountItemsMapper_Factory(priceFormatterProvider);
  }

  public static CartDiscountItemsMapper newInstance(PriceFormatter priceFormatter) {
    return new CartDiscountItemsMapper(priceFormatter);
  }
}
