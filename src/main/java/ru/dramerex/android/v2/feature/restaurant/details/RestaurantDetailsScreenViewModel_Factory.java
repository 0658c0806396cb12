/*
 * Builds RestaurantDetailsScreenViewModel instances from ten dependency providers. The constructor
 * or create stores the providers once, and nothing is resolved at that point. Each get call then
 * asks every provider for a value and passes the results to newInstance, which calls the
 * view-model constructor directly. The factory caches nothing, so every get returns a new view
 * model. Whether the dependencies passed in are shared or fresh depends only on how each provider
 * behaves.
 */
package ru.dramerex.android.v2.feature.restaurant.details;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.framework.ResourcesWrapper;
import ru.dramerex.android.core.storage.StorageService;
import ru.dramerex.android.core.storage.address.AddressStorage;
import ru.dramerex.android.core.storage.auth.ProfileStorage;
import ru.dramerex.android.feature.restaurant.pick.mapper.RestaurantCloseTimeMapper;
import ru.dramerex.android.feature.restaurant.pick.mapper.RestaurantPhotoUrlMapper;
import ru.dramerex.android.feature.restaurant.pick.mapper.RestaurantWorkTimeMapper;
import ru.dramerex.android.v2.core.android.errorhandler.ComposeErrorHandler;
import ru.dramerex.android.v2.feature.restaurant.list.RestaurantsListScreenItemMapper;

public final class RestaurantDetailsScreenViewModel_Factory implements Factory<RestaurantDetailsScreenViewModel> {
  /**
   * Providers are held instead of values, so each dependency is resolved only when get runs and
   * not when the factory is built.
   */
  private final Provider<ComposeErrorHandler> errorHandlerProvider;

  private final Provider<StorageService> storageServiceProvider;

  private final Provider<RestaurantPhotoUrlMapper> urlMapperProvider;

  private final Provider<RestaurantWorkTimeMapper> restaurantWorkTimeMapperProvider;

  private final Provider<ResourcesWrapper> resourcesWrapperProvider;

  private final Provider<RestaurantCloseTimeMapper> restaurantCloseTimeMapperProvider;

  private final Provider<AddressStorage> addressStorageProvider;

  private final Provider<TokenStorage> tokenStorageProvider;

  private final Provider<ProfileStorage> profileStorageProvider;

  private final Provider<RestaurantsListScreenItemMapper> restaurantsListScreenItemMapperProvider;

  /**
   * Stores the ten providers in the same order as the view-model constructor's parameters and
   * resolves none of them.
   */
  public RestaurantDetailsScreenViewModel_Factory(
      Provider<ComposeErrorHandler> errorHandlerProvider,
      Provider<StorageService> storageServiceProvider,
      Provider<RestaurantPhotoUrlMapper> urlMapperProvider,
      Provider<RestaurantWorkTimeMapper> restaurantWorkTimeMapperProvider,
      Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<RestaurantCloseTimeMapper> restaurantCloseTimeMapperProvider,
      Provider<AddressStorage> addressStorageProvider, Provider<TokenStorage> tokenStorageProvider,
      Provider<ProfileStorage> profileStorageProvider,
      Provider<RestaurantsListScreenItemMapper> restaurantsListScreenItemMapperProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.storageServiceProvider = storageServiceProvider;
    this.urlMapperProvider = urlMapperProvider;
    this.restaurantWorkTimeMapperProvider = restaurantWorkTimeMapperProvider;
    this.resourcesWrapperProvider = resourcesWrapperProvider;
    this.restaurantCloseTimeMapperProvider = restaurantCloseTimeMapperProvider;
    this.addressStorageProvider = addressStorageProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.profileStorageProvider = profileStorageProvider;
    this.restaurantsListScreenItemMapperProvider = restaurantsListScreenItemMapperProvider;
  }

  /**
   * Calls each provider once, left to right, and hands the ten values to newInstance. Two calls to
   * get therefore produce two distinct view models. If any provider throws, the exception
   * propagates and no view model is built.
   */
  @Override
  public RestaurantDetailsScreenViewModel get() {
    return newInstance(errorHandlerProvider.get(), storageServiceProvider.get(), urlMapperProvider.get(), restaurantWorkTimeMapperProvider.get(), resourcesWrapperProvider.get(), restaurantCloseTimeMapperProvider.get(), addressStorageProvider.get(), tokenStorageProvider.get(), profileStorageProvider.get(), restaurantsListScreenItemMapperProvider.get());
  }

  /**
   * Static equivalent of the constructor. It allocates a new factory on every call instead of
   * returning a shared one, because each factory carries its own set of providers.
   */
  public static RestaurantDetailsScreenViewModel_Factory create(
      Provider<ComposeErrorHandler> errorHandlerProvider,
      Provider<StorageService> storageServiceProvider,
      Provider<RestaurantPhotoUrlMapper> urlMapperProvider,
      Provider<RestaurantWorkTimeMapper> restaurantWorkTimeMapperProvider,
      Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<RestaurantCloseTimeMapper> restaurantCloseTimeMapperProvider,
      Provider<AddressStorage> addressStorageProvider, Provider<TokenStorage> tokenStorageProvider,
      Provider<ProfileStorage> profileStorageProvider,
      Provider<RestaurantsListScreenItemMapper> restaurantsListScreenItemMapperProvider) {
    return new RestaurantDetailsScreenViewModel_Factory(errorHandlerProvider, storageServiceProvider, urlMapperProvider, restaurantWorkTimeMapperProvider, resourcesWrapperProvider, restaurantCloseTimeMapperProvider, addressStorageProvider, tokenStorageProvider, profileStorageProvider, restaurantsListScreenItemMapperProvider);
  }

  /**
   * Passes its arguments straight to the view-model constructor without checking or caching them.
   * Callers that already hold the dependencies can use it and bypass the providers.
   */
  public static RestaurantDetailsScreenViewModel newInstance(ComposeErrorHandler errorHandler,
      StorageService storageService, RestaurantPhotoUrlMapper urlMapper,
      RestaurantWorkTimeMapper restaurantWorkTimeMapper, ResourcesWrapper resourcesWrapper,
      RestaurantCloseTimeMapper restaurantCloseTimeMapper, AddressStorage addressStorage,
      TokenStorage tokenStorage, ProfileStorage profileStorage,
      RestaurantsListScreenItemMapper restaurantsListScreenItemMapper) {
    return new RestaurantDetailsScreenViewModel(errorHandler, storageService, urlMapper, restaurantWorkTimeMapper, resourcesWrapper, restaurantCloseTimeMapper, addressStorage, tokenStorage, profileStorage, restaurantsListScreenItemMapper);
  }
}
