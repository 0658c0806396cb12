/*
 * Builds CartItemModelMapper instances from four dependency providers: a dish URL mapper, a
 * resources wrapper, a price formatter and an additional-images mapper. The constructor and create
 * only keep the providers. get resolves them on demand, and newInstance does the actual
 * construction from values that are already resolved.
 */
package ru.dramerex.android.v2.feature.cart.mapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.framework.ResourcesWrapper;
import ru.dramerex.android.feature.dish.details.mapper.PriceFormatter;
import ru.dramerex.android.feature.restaurant.details.fragment.menu.mapper.DishAdditionalImagesMapper;
import ru.dramerex.android.feature.restaurant.details.fragment.menu.mapper.DishUrlMapper;

public final class CartItemModelMapper_Factory implements Factory<CartItemModelMapper> {
  private final Provider<DishUrlMapper> dishUrlMapperProvider;

  private final Provider<ResourcesWrapper> resourcesWrapperProvider;

  private final Provider<PriceFormatter> priceFormatterProvider;

  private final Provider<DishAdditionalImagesMapper> dishAdditionalImagesMapperProvider;

  public CartItemModelMapper_Factory(Provider<DishUrlMapper> dishUrlMapperProvider,
      Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<PriceFormatter> priceFormatterProvider,
      Provider<DishAdditionalImagesMapper> dishAdditionalImagesMapperProvider) {
    this.dishUrlMapperProvider = dishUrlMapperProvider;
    this.resourcesWrapperProvider = resourcesWrapperProvider;
    this.priceFormatterProvider = priceFormatterProvider;
    this.dishAdditionalImagesMapperProvider = dishAdditionalImagesMapperProvider;
  }

  @Override
  public CartItemModelMapper get() {
    // Providers are called in the same order as the mapper's constructor parameters, and each call
    // builds a new mapper. A provider that throws stops construction before the later providers
    // are asked.
    return newInstance(dishUrlMapperProvider.get(), resourcesWrapperProvider.get(), priceFormatterProvider.get(), dishAdditionalImagesMapperProvider.get());
  }

  public static CartItemModelMapper_Factory create(
      Provider<DishUrlMapper> dishUrlMapperProvider,
      Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<PriceFormatter> priceFormatterProvider,
      Provider<DishAdditionalImagesMapper> dishAdditionalImagesMapperProvider) {
    return new CartItemModelMapper_Factory(dishUrlMapperProvider, resourcesWrapperProvider, priceFormatterProvider, dishAdditionalImagesMapperProvider);
  }

  public static CartItemModelMapper newInstance(DishUrlMapper dishUrlMapper,
      ResourcesWrapper resourcesWrapper, PriceFormatter priceFormatter,
      DishAdditionalImagesMapper dishAdditionalImagesMapper) {
    // The four parameter types are distinct, so passing them to the mapper's constructor in the
    // wrong order would be a compile error. Keep get and this method aligned if the constructor
    // signature changes.
    return new CartItemModelMapper(dishUrlMapper, resourcesWrapper, priceFormatter, dishAdditionalImagesMapper);
  }
}
