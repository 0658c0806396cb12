/*
 * Sets the router, token storage and error handler factory on an already constructed
 * LoyaltyPlasticCardOrderPresenter by delegating to BaseRoutingPresenter_MembersInjector. These
 * are the same three members that LoyaltyPlasticCardOrderPresenter_Factory.get() sets after
 * construction. The injector keeps only providers and draws a value from each one on every
 * injectMembers() call.
 */
package ru.dramerex.android.feature.loyalty.plasticcard.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter_MembersInjector;
import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.errorhandler.ErrorHandlerFactory;
import ru.dramerex.android.feature.loyalty.plasticcard.order.router.LoyaltyPlasticCardOrderRouter;

public final class LoyaltyPlasticCardOrderPresenter_MembersInjector implements MembersInjector<LoyaltyPlasticCardOrderPresenter> {
  private final Provider<LoyaltyPlasticCardOrderRouter> routerProvider;

  private final Provider<TokenStorage> tokenStorageProvider;

  private final Provider<ErrorHandlerFactory> errorHandlerFactoryProvider;

  public LoyaltyPlasticCardOrderPresenter_MembersInjector(
      Provider<LoyaltyPlasticCardOrderRouter> routerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    this.routerProvider = routerProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.errorHandlerFactoryProvider = errorHandlerFactoryProvider;
  }

  /**
   * Returns the injector typed as Dagger's MembersInjector interface; the providers stay
   * unresolved until injectMembers() is called.
   */
  public static MembersInjector<LoyaltyPlasticCardOrderPresenter> create(
      Provider<LoyaltyPlasticCardOrderRouter> routerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    return new LoyaltyPlasticCardOrderPresenter_MembersInjector(routerProvider, tokenStorageProvider, errorHandlerFactoryProvider);
  }

  /**
   * Each call asks all three providers again, so two presenters injected in turn receive whatever
   * separate or shared objects the providers hand out; the instance passed in must already be
   * constructed.
   */
  @Override
  public void injectMembers(LoyaltyPlasticCardOrderPresenter instance) {
    BaseRoutingPresenter_MembersInjector.injectRouter(instance, routerProvider.get());
    BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, tokenStorageProvider.get());
    BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactoryProvider.get());
  }
}
