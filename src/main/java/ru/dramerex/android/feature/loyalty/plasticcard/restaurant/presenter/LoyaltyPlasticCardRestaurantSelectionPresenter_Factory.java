/*
 * Builds a LoyaltyPlasticCardRestaurantSelectionPresenter in two stages. It first calls the
 * constructor with the resources wrapper and the list model. It then sets the router, token
 * storage and error handler factory through the shared BaseRoutingPresenter injector. Every
 * provider is read again on each get(), so whether two presenters share a dependency depends only
 * on how that provider is scoped.
 */
package ru.dramerex.android.feature.loyalty.plasticcard.restaurant.presenter;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter_MembersInjector;
import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.errorhandler.ErrorHandlerFactory;
import ru.dramerex.android.core.framework.ResourcesWrapper;
import ru.dramerex.android.feature.loyalty.plasticcard.restaurant.dialog.PlasticCardRestaurantListModel;
import ru.dramerex.android.feature.loyalty.plasticcard.restaurant.router.LoyaltyPlasticCardRestaurantSelectionRouter;

/**
 * Holds five providers and resolves none of them until get() is called, so building the factory
 * never creates a dependency.
 */
public final class LoyaltyPlasticCardRestaurantSelectionPresenter_Factory implements Factory<LoyaltyPlasticCardRestaurantSelectionPresenter> {
  private final Provider<ResourcesWrapper> resourcesWrapperProvider;

  private final Provider<PlasticCardRestaurantListModel> modelProvider;

  private final Provider<LoyaltyPlasticCardRestaurantSelectionRouter> routerProvider;

  private final Provider<TokenStorage> tokenStorageProvider;

  private final Provider<ErrorHandlerFactory> errorHandlerFactoryProvider;

  public LoyaltyPlasticCardRestaurantSelectionPresenter_Factory(
      Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<PlasticCardRestaurantListModel> modelProvider,
      Provider<LoyaltyPlasticCardRestaurantSelectionRouter> routerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    this.resourcesWrapperProvider = resourcesWrapperProvider;
    this.modelProvider = modelProvider;
    this.routerProvider = routerProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.errorHandlerFactoryProvider = errorHandlerFactoryProvider;
  }

  @Override
  public LoyaltyPlasticCardRestaurantSelectionPresenter get() {
    // Only the first two dependencies go through the constructor. The router, token storage and
    // error handler factory are still unset while the constructor runs, so the presenter's
    // constructor cannot rely on them.
    LoyaltyPlasticCardRestaurantSelectionPresenter instance = newInstance(resourcesWrapperProvider.get(), modelProvider.get());
    // The three base-class fields are injected right after construction and before the instance is
    // returned, so callers of get() always receive a fully populated presenter.
    BaseRoutingPresenter_MembersInjector.injectRouter(instance, routerProvider.get());
    BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, tokenStorageProvider.get());
    BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactoryProvider.get());
    return instance;
  }

  /**
   * Only wraps the given providers; nothing is resolved here.
   */
  public static LoyaltyPlasticCardRestaurantSelectionPresenter_Factory create(
      Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<PlasticCardRestaurantListModel> modelProvider,
      Provider<LoyaltyPlasticCardRestaurantSelectionRouter> routerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    return new LoyaltyPlasticCardRestaurantSelectionPresenter_Factory(resourcesWrapperProvider, modelProvider, routerProvider, tokenStorageProvider, errorHandlerFactoryProvider);
  }

  /**
   * Runs the constructor alone and skips member injection. A caller using this directly must
   * inject the three base-class fields itself, as get() does.
   */
  public static LoyaltyPlasticCardRestaurantSelectionPresenter newInstance(
      ResourcesWrapper resourcesWrapper, PlasticCardRestaurantListModel model) {
    return new LoyaltyPlasticCardRestaurantSelectionPresenter(resourcesWrapper, model);
  }
}
