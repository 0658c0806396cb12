/*
 * Creates CartItemModelMapper from a dish URL mapper, a price formatter and a resources wrapper,
 * each pulled from its own provider. create() only stores the providers, nothing is resolved until
 * get(), and every get() returns a new mapper.
 */
package ru.dramerex.android.feature.cart.mapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.framework.ResourcesWrapper;
import ru.dramerex.android.feature.dish.details.mapper.PriceFormatter;
import ru.dramerex.android.feature.restaurant.details.fragment.menu.mapper.DishUrlMapper;

public final class CartItemModelMapper_Factory implements Factory<CartItemModelMapper> {
  private final Provider<DishUrlMapper> dishUrlMapperProvider;

  private final Provider<PriceFormatter> priceFormatterProvider;

  private final Provider<ResourcesWrapper> resourcesWrapperProvider;

  public CartItemModelMapper_Factory(Provider<DishUrlMapper> dishUrlMapperProvider,
      Provider<PriceFormatter> priceFormatterProvider,
      Provider<ResourcesWrapper> resourcesWrapperProvider) {
    this.dishUrlMapperProvider = dishUrlMapperProvider;
    this.priceFormatterProvider = priceFormatterProvider;
    this.resourcesWrapperProvider = resourcesWrapperProvider;
  }

  /**
   * Providers are read in the constructor's parameter order, dish URL mapper first; if an earlier
   * provider throws, the later ones are never asked.
   */
  @Override
  public CartItemModelMapper get() {
    return newInstance(dishUrlMapperProvider.get(), priceFormatterProvider.get(), resourcesWrapperProvider.get());
  }

  public static CartItemModelMapper_Factory create(Provider<DishUrlMapper> dishUrlMapperProvider,
      Provider<PriceFormatter> priceFormatterProvider,
      Provider<ResourcesWrapper> resourcesWrapperProvider) {
    return new CartItemModelMapper_Factory(dishUrlMapperProvider, priceFormatterProvider, resourcesWrapperProvider);
  }

  /**
   * Lets callers that already hold the three dependencies build a mapper directly, without going
   * through providers.
   */
  public static CartItemModelMapper newInstance(DishUrlMapper dishUrlMapper,
      PriceFormatter priceFormatter, ResourcesWrapper resourcesWrapper) {
    return new CartItemModelMapper(dishUrlMapper, priceFormatter, resourcesWrapper);
  }
}
