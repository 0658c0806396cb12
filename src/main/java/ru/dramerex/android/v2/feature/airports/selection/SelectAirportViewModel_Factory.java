/*
 * Builds SelectAirportViewModel objects for Dagger from twelve injected providers. The
 * constructor, or the static create, stores one Provider per dependency. Each get() call then
 * pulls a value from every provider and hands them, in constructor order, to newInstance, which
 * calls the view model's constructor directly. newInstance can also be called on its own when the
 * dependencies are already at hand. The factory caches nothing, so every get() yields a new view
 * model. Whether the dependencies inside it are shared between view models depends on how each
 * Provider is scoped.
 */
package ru.dramerex.android.v2.feature.airports.selection;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.storage.address.AddressStorage;
import ru.dramerex.android.core.storage.airport.AirportStorage;
import ru.dramerex.android.core.storage.auth.ProfileStorage;
import ru.dramerex.android.feature.restaurant.list.mapper.RestaurantDistanceMapper;
import ru.dramerex.android.feature.restaurant.pick.mapper.RestaurantPhotoUrlMapper;
import ru.dramerex.android.v2.core.analytics.AnalyticsActions;
import ru.dramerex.android.v2.core.android.errorhandler.ComposeErrorHandler;
import ru.dramerex.android.v2.feature.dashboard.menu.usecase.CartUseCase;
import ru.dramerex.android.v2.feature.dashboard.menu.usecase.PreCheckUseCase;
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.activeorder.ActiveOrderMapper;
import ru.dramerex.android.v2.state.OrdersInteractor;

/**
 * Its only state is the twelve final provider fields, set once in the constructor, so one factory
 * can serve any number of get() calls.
 */
public final class SelectAirportViewModel_Factory implements Factory<SelectAirportViewModel> {
  /**
   * Providers are stored rather than resolved values, so no dependency is fetched until get()
   * runs. The shown code calls .get() on them nowhere else.
   */
  private final Provider<AddressStorage> addressStorageProvider;

  private final Provider<RestaurantPhotoUrlMapper> restaurantPhotoUrlMapperProvider;

  private final Provider<AirportStorage> airportStorageProvider;

  private final Provider<TokenStorage> tokenStorageProvider;

  private final Provider<RestaurantDistanceMapper> distanceMapperProvider;

  private final Provider<ComposeErrorHandler> errorHandlerProvider;

  private final Provider<CartUseCase> cartUseCaseProvider;

  private final Provider<PreCheckUseCase> preCheckUseCaseProvider;

  private final Provider<ProfileStorage> profileStorageProvider;

  private final Provider<AnalyticsActions> analyticsProvider;

  private final Provider<OrdersInteractor> ordersInteractorProvider;

  private final Provider<ActiveOrderMapper> activeOrderMapperProvider;

  /**
   * Assigns each provider to its field without null checks. A null provider is not caught here and
   * fails only later, with a NullPointerException inside get().
   */
  public SelectAirportViewModel_Factory(Provider<AddressStorage> addressStorageProvider,
      Provider<RestaurantPhotoUrlMapper> restaurantPhotoUrlMapperProvider,
      Provider<AirportStorage> airportStorageProvider, Provider<TokenStorage> tokenStorageProvider,
      Provider<RestaurantDistanceMapper> distanceMapperProvider,
      Provider<ComposeErrorHandler> errorHandlerProvider, Provider<CartUseCase> cartUseCaseProvider,
      Provider<PreCheckUseCase> preCheckUseCaseProvider,
      Provider<ProfileStorage> profileStorageProvider, Provider<AnalyticsActions> analyticsProvider,
      Provider<OrdersInteractor> ordersInteractorProvider,
      Provider<ActiveOrderMapper> activeOrderMapperProvider) {
    this.addressStorageProvider = addressStorageProvider;
    this.restaurantPhotoUrlMapperProvider = restaurantPhotoUrlMapperProvider;
    this.airportStorageProvider = airportStorageProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.distanceMapperProvider = distanceMapperProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.cartUseCaseProvider = cartUseCaseProvider;
    this.preCheckUseCaseProvider = preCheckUseCaseProvider;
    this.profileStorageProvider = profileStorageProvider;
    this.analyticsProvider = analyticsProvider;
    this.ordersInteractorProvider = ordersInteractorProvider;
    this.activeOrderMapperProvider = activeOrderMapperProvider;
  }

  @Override
  public SelectAirportViewModel get() {
    // Java evaluates the arguments left to right, so the providers are queried in the same order
    // as the view model's constructor parameters before newInstance runs. If any provider throws,
    // the later ones are never asked and no view model is built.
    return newInstance(addressStorageProvider.get(), restaurantPhotoUrlMapperProvider.get(), airportStorageProvider.get(), tokenStorageProvider.get(), distanceMapperProvider.get(), errorHandlerProvider.get(), cartUseCaseProvider.get(), preCheckUseCaseProvider.get(), profileStorageProvider.get(), analyticsProvider.get(), ordersInteractorProvider.get(), activeOrderMapperProvider.get());
  }

  /**
   * Static entry point that only wraps the constructor. The argument order must match it, but all
   * twelve parameter types differ, so a swapped pair would fail to compile rather than miswire.
   */
  public static SelectAirportViewModel_Factory create(Provider<AddressStorage> addressStorageProvider,
      Provider<RestaurantPhotoUrlMapper> restaurantPhotoUrlMapperProvider,
      Provider<AirportStorage> airportStorageProvider, Provider<TokenStorage> tokenStorageProvider,
      Provider<RestaurantDistanceMapper> distanceMapperProvider,
      Provider<ComposeErrorHandler> errorHandlerProvider, Provider<CartUseCase> cartUseCaseProvider,
      Provider<PreCheckUseCase> preCheckUseCaseProvider,
      Provider<ProfileStorage> profileStorageProvider, Provider<AnalyticsActions> analyticsProvider,
      Provider<OrdersInteractor> ordersInteractorProvider,
      Provider<ActiveOrderMapper> activeOrderMapperProvider) {
    return new SelectAirportViewModel_Factory(addressStorageProvider, restaurantPhotoUrlMapperProvider, airportStorageProvider, tokenStorageProvider, distanceMapperProvider, errorHandlerProvider, cartUseCaseProvider, preCheckUseCaseProvider, profileStorageProvider, analyticsProvider, ordersInteractorProvider, activeOrderMapperProvider);
  }

  /**
   * Builds the view model from dependencies that are already resolved, with no Provider involved.
   * It passes them unchanged and in the same order to SelectAirportViewModel's constructor and
   * returns a new object on every call.
   */
  public static SelectAirportViewModel newInstance(AddressStorage addressStorage,
      RestaurantPhotoUrlMapper restaurantPhotoUrlMapper, AirportStorage airportStorage,
      TokenStorage tokenStorage, RestaurantDistanceMapper distanceMapper,
      ComposeErrorHandler errorHandler, CartUseCase cartUseCase, PreCheckUseCase preCheckUseCase,
      ProfileStorage profileStorage, AnalyticsActions analytics, OrdersInteractor ordersInteractor,
      ActiveOrderMapper activeOrderMapper) {
    return new SelectAirportViewModel(addressStorage, restaurantPhotoUrlMapper, airportStorage, tokenStorage, distanceMapper, errorHandler, cartUseCase, preCheckUseCase, profileStorage, analytics, ordersInteractor, activeOrderMapper);
  }
}
