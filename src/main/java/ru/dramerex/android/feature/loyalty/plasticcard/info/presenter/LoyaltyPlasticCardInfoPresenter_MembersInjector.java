/*
 * Fills the router, token storage and error handler factory into a LoyaltyPlasticCardInfoPresenter
 * that already exists, handing each field to BaseRoutingPresenter_MembersInjector. It never
 * touches the model, which only the presenter's constructor receives, so it suits instances whose
 * construction happens elsewhere.
 */
package ru.dramerex.android.feature.loyalty.plasticcard.info.presenter;

import dagger.MembersInjector;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter_MembersInjector;
import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.errorhandler.ErrorHandlerFactory;
import ru.dramerex.android.feature.loyalty.plasticcard.info.router.LoyaltyPlasticCardInfoRouter;

public final class LoyaltyPlasticCardInfoPresenter_MembersInjector implements MembersInjector<LoyaltyPlasticCardInfoPresenter> {
  private final Provider<LoyaltyPlasticCardInfoRouter> routerProvider;

  private final Provider<TokenStorage> tokenStorageProvider;

  private final Provider<ErrorHandlerFactory> errorHandlerFactoryProvider;

  public LoyaltyPlasticCardInfoPresenter_MembersInjector(
      Provider<LoyaltyPlasticCardInfoRouter> routerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    this.routerProvider = routerProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.errorHandlerFactoryProvider = errorHandlerFactoryProvider;
  }

  /**
   * Returns a new injector on every call; the providers are kept and only read when injectMembers
   * runs.
   */
  public static MembersInjector<LoyaltyPlasticCardInfoPresenter> create(
      Provider<LoyaltyPlasticCardInfoRouter> routerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    return new LoyaltyPlasticCardInfoPresenter_MembersInjector(routerProvider, tokenStorageProvider, errorHandlerFactoryProvider);
  }

  @Override
  public void injectMembers(LoyaltyPlasticCardInfoPresenter instance) {
    // Each line pulls a value from its provider at call time, so calling injectMembers twice on
    // one presenter replaces all three fields with whatever the providers return the second time.
    BaseRoutingPresenter_MembersInjector.injectRouter(instance, routerProvider.get());
    BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, tokenStorageProvider.get());
    BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(
        instance, errorHandlerFactoryProvider.get());
  }
}
