/*
 * Creates RestaurantsListScreenViewModel instances for Dagger. Seven providers are stored by the
 * constructor, among them one for the item mapper this package also builds. get() resolves each
 * provider once, in declaration order, and passes the results to newInstance, which calls the view
 * model constructor. create() builds the factory from providers, and newInstance serves callers
 * that already hold the dependencies.
 */
package ru.dramerex.android.v2.feature.restaurant.list;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.storage.StorageService;
import ru.dramerex.android.core.storage.address.AddressStorage;
import ru.dramerex.android.feature.restaurant.list.mapper.RestaurantDistanceMapper;
import ru.dramerex.android.feature.restaurant.list.mapper.RestaurantLocationMapper;
import ru.dramerex.android.v2.core.android.errorhandler.ComposeErrorHandler;

public final class RestaurantsListScreenViewModel_Factory implements Factory<RestaurantsListScreenViewModel> {
  private final Provider<ComposeErrorHandler> errorHandlerProvider;

  private final Provider<AddressStorage> addressStorageProvider;

  private final Provider<RestaurantsListScreenItemMapper> screenItemsMapperProvider;

  /**
   * The view model and its item mapper each get a RestaurantDistanceMapper from their own provider
   * calls. They hold the same instance only if that provider returns a shared one.
   */
  private final Provider<RestaurantDistanceMapper> distanceMapperProvider;

  /**
   * The field name differs from its type, but the value is an ordinary RestaurantLocationMapper,
   * the same type the item mapper factory takes as locationMapperProvider.
   */
  private final Provider<RestaurantLocationMapper> locationTextMapperProvider;

  private final Provider<TokenStorage> tokenStorageProvider;

  private final Provider<StorageService> storageServiceProvider;

  public RestaurantsListScreenViewModel_Factory(
      Provider<ComposeErrorHandler> errorHandlerProvider,
      Provider<AddressStorage> addressStorageProvider,
      Provider<RestaurantsListScreenItemMapper> screenItemsMapperProvider,
      Provider<RestaurantDistanceMapper> distanceMapperProvider,
      Provider<RestaurantLocationMapper> locationTextMapperProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<StorageService> storageServiceProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.addressStorageProvider = addressStorageProvider;
    this.screenItemsMapperProvider = screenItemsMapperProvider;
    this.distanceMapperProvider = distanceMapperProvider;
    this.locationTextMapperProvider = locationTextMapperProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.storageServiceProvider = storageServiceProvider;
  }

  @Override
  public RestaurantsListScreenViewModel get() {
    // Every call builds a new view model with freshly resolved dependencies. Keeping a single view
    // model per screen is left to whatever calls get().
    return newInstance(errorHandlerProvider.get(), addressStorageProvider.get(), screenItemsMapperProvider.get(), distanceMapperProvider.get(), locationTextMapperProvider.get(), tokenStorageProvider.get(), storageServiceProvider.get());
  }

  public static RestaurantsListScreenViewModel_Factory create(
      Provider<ComposeErrorHandler> errorHandlerProvider,
      Provider<AddressStorage> addressStorageProvider,
      Provider<RestaurantsListScreenItemMapper> screenItemsMapperProvider,
      Provider<RestaurantDistanceMapper> distanceMapperProvider,
      Provider<RestaurantLocationMapper> locationTextMapperProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<StorageService> storageServiceProvider) {
    return new RestaurantsListScreenViewModel_Factory(errorHandlerProvider, addressStorageProvider, screenItemsMapperProvider, distanceMapperProvider, locationTextMapperProvider, tokenStorageProvider, storageServiceProvider);
  }

  /**
   * Argument order follows the view model constructor. The distance and location mappers have
   * different types, so swapping them fails to compile instead of sending a value to the wrong
   * parameter.
   */
  public static RestaurantsListScreenViewModel newInstance(ComposeErrorHandler errorHandler,
      AddressStorage addressStorage, RestaurantsListScreenItemMapper screenItemsMapper,
      RestaurantDistanceMapper distanceMapper, RestaurantLocationMapper locationTextMapper,
      TokenStorage tokenStorage, StorageService storageService) {
    return new RestaurantsListScreenViewModel(errorHandler, addressStorage, screenItemsMapper, distanceMapper, locationTextMapper, tokenStorage, storageService);
  }
}
