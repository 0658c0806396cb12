/*
 * Fills the three base-class fields (router, token storage, error handler factory) of a presenter
 * that was built elsewhere. It does this through the same BaseRoutingPresenter injector calls, in
 * the same order, that the factory's get() uses after construction.
 */
package ru.dramerex.android.feature.loyalty.plasticcard.restaurant.presenter;

import dagger.MembersInjector;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter_MembersInjector;
import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.errorhandler.ErrorHandlerFactory;
import ru.dramerex.android.feature.loyalty.plasticcard.restaurant.router.LoyaltyPlasticCardRestaurantSelectionRouter;

public final class LoyaltyPlasticCardRestaurantSelectionPresenter_MembersInjector implements MembersInjector<LoyaltyPlasticCardRestaurantSelectionPresenter> {
  private final Provider<LoyaltyPlasticCardRestaurantSelectionRouter> routerProvider;

  private final Provider<TokenStorage> tokenStorageProvider;

  private final Provider<ErrorHandlerFactory> errorHandlerFactoryProvider;

  public LoyaltyPlasticCardRestaurantSelectionPresenter_MembersInjector(
      Provider<LoyaltyPlasticCardRestaurantSelectionRouter> routerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    this.routerProvider = routerProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.errorHandlerFactoryProvider = errorHandlerFactoryProvider;
  }

  public static MembersInjector<LoyaltyPlasticCardRestaurantSelectionPresenter> create(
      Provider<LoyaltyPlasticCardRestaurantSelectionRouter> routerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    return new LoyaltyPlasticCardRestaurantSelectionPresenter_MembersInjector(routerProvider, tokenStorageProvider, errorHandlerFactoryProvider);
  }

  /**
   * Each call reads every provider again, so injecting two presenters shares objects only if the
   * providers themselves return shared instances.
   */
  @Override
  public void injectMembers(LoyaltyPlasticCardRestaurantSelectionPresenter instance) {
    BaseRoutingPresenter_MembersInjector.injectRouter(instance, routerProvider.get());
    BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, tokenStorageProvider.get());
    BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactoryProvider.get());
  }
}
