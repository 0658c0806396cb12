/*
 * Builds LowCostDeliveryModelMapper instances for Dagger. The factory keeps two providers, and
 * each get() call takes a PriceFormatter and a DishIntervalFilter from them and passes both
 * through newInstance to the mapper's constructor. newInstance also lets a caller that already
 * holds both objects build the mapper without the providers.
 */
package ru.dramerex.android.v2.feature.cart.widgets;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.feature.delivery.type.presenter.DishIntervalFilter;
import ru.dramerex.android.feature.dish.details.mapper.PriceFormatter;

public final class LowCostDeliveryModelMapper_Factory implements Factory<LowCostDeliveryModelMapper> {
  private final Provider<PriceFormatter> priceFormatterProvider;

  private final Provider<DishIntervalFilter> dishIntervalFilterProvider;

  public LowCostDeliveryModelMapper_Factory(Provider<PriceFormatter> priceFormatterProvider,
      Provider<DishIntervalFilter> dishIntervalFilterProvider) {
    this.priceFormatterProvider = priceFormatterProvider;
    this.dishIntervalFilterProvider = dishIntervalFilterProvider;
  }

  @Override
  public LowCostDeliveryModelMapper get() {
    // Both providers are asked on every call, so whether the formatter and filter are fresh or
    // shared is decided by the providers, not here.
    return newInstance(priceFormatterProvider.get(), dishIntervalFilterProvider.get());
  }

  public static LowCostDeliveryModelMapper_Factory create(
      Provider<PriceFormatter> priceFormatterProvider,
      Provider<DishIntervalFilter> dishIntervalFilterProvider) {
    return new LowCostDeliveryModelMapper_Factory(priceFormatterProvider, dishIntervalFilterProvider);
  }

  public static LowCostDeliveryModelMapper newInstance(PriceFormatter priceFormatter,
      DishIntervalFilter dishIntervalFilter) {
    return new LowCostDeliveryModelMapper(priceFormatter, dishIntervalFilter);
  }
}
