/*
 * Builds LoyaltyPlasticCardOrderPresenter objects in two stages: get() resolves seven providers
 * for the constructor, then sets the router, token storage and error handler factory through
 * BaseRoutingPresenter_MembersInjector. The factory only keeps providers and resolves nothing
 * until get(), so every get() call produces a new presenter. Whether the dependencies handed to
 * that presenter are new or shared is up to each provider's own scoping. create() and the
 * constructor are interchangeable ways to wrap the providers, and newInstance() is the
 * constructor-only half of get().
 */
package ru.dramerex.android.feature.loyalty.plasticcard.order.presenter;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter_MembersInjector;
import ru.dramerex.android.core.android.permissions.PermissionWrapper;
import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.errorhandler.ErrorHandlerFactory;
import ru.dramerex.android.core.storage.address.AddressStorage;
import ru.dramerex.android.feature.loyalty.plasticcard.order.interactor.LoyaltyPlasticCardOrderInteractor;
import ru.dramerex.android.feature.loyalty.plasticcard.order.router.LoyaltyPlasticCardOrderRouter;
import ru.dramerex.android.feature.restaurant.list.mapper.RestaurantDistanceMapper;
import ru.dramerex.android.feature.restaurant.list.mapper.RestaurantLocationMapper;
import ru.dramerex.android.feature.restaurant.pick.mapper.RestaurantMapper;
import ru.dramerex.android.v2.service.LoyaltyService;

public final class LoyaltyPlasticCardOrderPresenter_Factory implements Factory<LoyaltyPlasticCardOrderPresenter> {
  /**
   * Every provider is stored unresolved; no dependency is created or looked up until get() runs.
   */
  private final Provider<LoyaltyPlasticCardOrderInteractor> interactorProvider;

  private final Provider<RestaurantMapper> mapperProvider;

  private final Provider<RestaurantDistanceMapper> distanceMapperProvider;

  private final Provider<RestaurantLocationMapper> locationTextMapperProvider;

  private final Provider<PermissionWrapper> permissionWrapperProvider;

  private final Provider<AddressStorage> addressStorageProvider;

  private final Provider<LoyaltyService> loyaltyServiceProvider;

  /**
   * This provider and the two after it feed member injection after construction, not the
   * constructor.
   */
  private final Provider<LoyaltyPlasticCardOrderRouter> routerProvider;

  private final Provider<TokenStorage> tokenStorageProvider;

  private final Provider<ErrorHandlerFactory> errorHandlerFactoryProvider;

  /**
   * Only stores the ten providers without validating or calling them, so a provider that fails
   * surfaces only at the first get().
   */
  public LoyaltyPlasticCardOrderPresenter_Factory(
      Provider<LoyaltyPlasticCardOrderInteractor> interactorProvider,
      Provider<RestaurantMapper> mapperProvider,
      Provider<RestaurantDistanceMapper> distanceMapperProvider,
      Provider<RestaurantLocationMapper> locationTextMapperProvider,
      Provider<PermissionWrapper> permissionWrapperProvider,
      Provider<AddressStorage> addressStorageProvider,
      Provider<LoyaltyService> loyaltyServiceProvider,
      Provider<LoyaltyPlasticCardOrderRouter> routerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    this.interactorProvider = interactorProvider;
    this.mapperProvider = mapperProvider;
    this.distanceMapperProvider = distanceMapperProvider;
    this.locationTextMapperProvider = locationTextMapperProvider;
    this.permissionWrapperProvider = permissionWrapperProvider;
    this.addressStorageProvider = addressStorageProvider;
    this.loyaltyServiceProvider = loyaltyServiceProvider;
    this.routerProvider = routerProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.errorHandlerFactoryProvider = errorHandlerFactoryProvider;
  }

  @Override
  public LoyaltyPlasticCardOrderPresenter get() {
    // Providers are called left to right in argument order, once each per get(), so a failing
    // provider aborts the build before any member injection happens.
    LoyaltyPlasticCardOrderPresenter instance = newInstance(
        interactorProvider.get(), mapperProvider.get(), distanceMapperProvider.get(), locationTextMapperProvider.get(), permissionWrapperProvider.get(), addressStorageProvider.get(), loyaltyServiceProvider.get());
    // Member injection runs only after the constructor returns, so the router, token storage and
    // error handler factory are not yet set while the presenter's constructor runs.
    BaseRoutingPresenter_MembersInjector.injectRouter(instance, routerProvider.get());
    BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, tokenStorageProvider.get());
    BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactoryProvider.get());
    return instance;
  }

  /**
   * Static entry point that returns a new factory wrapping the same providers; it resolves
   * nothing, exactly like the constructor.
   */
  public static LoyaltyPlasticCardOrderPresenter_Factory create(
      Provider<LoyaltyPlasticCardOrderInteractor> interactorProvider,
      Provider<RestaurantMapper> mapperProvider,
      Provider<RestaurantDistanceMapper> distanceMapperProvider,
      Provider<RestaurantLocationMapper> locationTextMapperProvider,
      Provider<PermissionWrapper> permissionWrapperProvider,
      Provider<AddressStorage> addressStorageProvider,
      Provider<LoyaltyService> loyaltyServiceProvider,
      Provider<LoyaltyPlasticCardOrderRouter> routerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    return new LoyaltyPlasticCardOrderPresenter_Factory(interactorProvider, mapperProvider, distanceMapperProvider, locationTextMapperProvider, permissionWrapperProvider, addressStorageProvider, loyaltyServiceProvider, routerProvider, tokenStorageProvider, errorHandlerFactoryProvider);
  }

  /**
   * Performs construction only; a presenter made here does not get the router, token storage and
   * error handler factory that get() sets afterwards.
   */
  public static LoyaltyPlasticCardOrderPresenter newInstance(
      LoyaltyPlasticCardOrderInteractor interactor, RestaurantMapper mapper,
      RestaurantDistanceMapper distanceMapper, RestaurantLocationMapper locationTextMapper,
      PermissionWrapper permissionWrapper, AddressStorage addressStorage,
      LoyaltyService loyaltyService) {
    return new LoyaltyPlasticCardOrderPresenter(interactor, mapper, distanceMapper, locationTextMapper, permissionWrapper, addressStorage, loyaltyService);
  }
}
