/*
 * Builds DeliveryPriceItemMapper from a resources wrapper and a price formatter, which are
 * resolved from providers on each get(); every call constructs a fresh mapper.
 */
package ru.dramerex.android.feature.cart.mapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.framework.ResourcesWrapper;
import ru.dramerex.android.feature.dish.details.mapper.PriceFormatter;

/**
 * Holds only providers, never built values, so the factory itself can be created before any
 * dependency exists.
 */
public final class DeliveryPriceItemMapper_Factory implements Factory<DeliveryPriceItemMapper> {
  private final Provider<ResourcesWrapper> resourcesWrapperProvider;

  private final Provider<PriceFormatter> priceFormatterProvider;

  public DeliveryPriceItemMapper_Factory(Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<PriceFormatter> priceFormatterProvider) {
    this.resourcesWrapperProvider = resourcesWrapperProvider;
    this.priceFormatterProvider = priceFormatterProvider;
  }

  /**
   * The argument order is resources wrapper then price formatter, the reverse of
   * CartItemModelMapper_Factory; newInstance must keep matching this mapper's own constructor.
   */
  @Override
  public DeliveryPriceItemMapper get() {
    return newInstance(resourcesWrapperProvider.get(), priceFormatterProvider.get());
  }

  public static DeliveryPriceItemMapper_Factory create(
      Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<PriceFormatter> priceFormatterProvider) {
    return new DeliveryPriceItemMapper_Factory(resourcesWrapperProvider, priceFormatterProvider);
  }

  public static DeliveryPriceItemMapper newInstance(ResourcesWrapper resourcesWrapper,
      PriceFormatter priceFormatter) {
    return new DeliveryPriceItemMapper(resourcesWrapper, priceFormatter);
  }
}
