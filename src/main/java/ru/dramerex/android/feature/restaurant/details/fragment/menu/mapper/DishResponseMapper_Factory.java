/*
 * Builds a DishResponseMapper from five dependencies. The factory keeps one provider per
 * dependency, resolves all of them again on every get call, then passes the results to the
 * mapper's constructor. create and the public constructor are equivalent ways to wrap the
 * providers, while newInstance skips providers entirely for callers that already hold the objects.
 * Nothing is cached here, so whether two mappers share a PriceFormatter or AnimationStorage
 * depends only on the providers supplied.
 */
package ru.dramerex.android.feature.restaurant.details.fragment.menu.mapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.framework.ResourcesWrapper;
import ru.dramerex.android.core.storage.auth.AnimationStorage;
import ru.dramerex.android.feature.dish.details.mapper.PriceFormatter;

public final class DishResponseMapper_Factory implements Factory<DishResponseMapper> {
  private final Provider<DishUrlMapper> urlMapperProvider;

  private final Provider<ResourcesWrapper> resourcesWrapperProvider;

  private final Provider<PriceFormatter> priceFormatterProvider;

  private final Provider<DishAdditionalImagesMapper> dishAdditionalImagesMapperProvider;

  private final Provider<AnimationStorage> animationStorageProvider;

  /**
   * Providers are stored unchecked and unresolved; a null one fails with a NullPointerException
   * only when get is called.
   */
  public DishResponseMapper_Factory(Provider<DishUrlMapper> urlMapperProvider,
      Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<PriceFormatter> priceFormatterProvider,
      Provider<DishAdditionalImagesMapper> dishAdditionalImagesMapperProvider,
      Provider<AnimationStorage> animationStorageProvider) {
    this.urlMapperProvider = urlMapperProvider;
    this.resourcesWrapperProvider = resourcesWrapperProvider;
    this.priceFormatterProvider = priceFormatterProvider;
    this.dishAdditionalImagesMapperProvider = dishAdditionalImagesMapperProvider;
    this.animationStorageProvider = animationStorageProvider;
  }

  @Override
  public DishResponseMapper get() {
    // Arguments are evaluated left to right, so the URL mapper is requested first and the
    // animation storage last; if any provider throws, no mapper is built.
    return newInstance(urlMapperProvider.get(), resourcesWrapperProvider.get(), priceFormatterProvider.get(), dishAdditionalImagesMapperProvider.get(), animationStorageProvider.get());
  }

  public static DishResponseMapper_Factory create(Provider<DishUrlMapper> urlMapperProvider,
      Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<PriceFormatter> priceFormatterProvider,
      Provider<DishAdditionalImagesMapper> dishAdditionalImagesMapperProvider,
      Provider<AnimationStorage> animationStorageProvider) {
    return new DishResponseMapper_Factory(urlMapperProvider, resourcesWrapperProvider, priceFormatterProvider, dishAdditionalImagesMapperProvider, animationStorageProvider);
  }

  public static DishResponseMapper newInstance(DishUrlMapper urlMapper,
      ResourcesWrapper resourcesWrapper, PriceFormatter priceFormatter,
      DishAdditionalImagesMapper dishAdditionalImagesMapper, AnimationStorage animationStorage) {
    return new DishResponseMapper(urlMapper, resourcesWrapper, priceFormatter, dishAdditionalImagesMapper, animationStorage);
  }
}
