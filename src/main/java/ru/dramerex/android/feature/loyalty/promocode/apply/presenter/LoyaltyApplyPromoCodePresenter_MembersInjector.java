/*
 * Sets the router, token storage and error handler factory on a LoyaltyApplyPromoCodePresenter
 * that already exists. All three targets are inherited members, so each one is assigned through
 * the static setters of BaseRoutingPresenter_MembersInjector. Every injectMembers call queries the
 * providers again.
 */
package ru.dramerex.android.feature.loyalty.promocode.apply.presenter;

import dagger.MembersInjector;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter_MembersInjector;
import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.errorhandler.ErrorHandlerFactory;
import ru.dramerex.android.feature.loyalty.promocode.apply.router.LoyaltyApplyPromoCodeRouter;

public final class LoyaltyApplyPromoCodePresenter_MembersInjector implements MembersInjector<LoyaltyApplyPromoCodePresenter> {
  private final Provider<LoyaltyApplyPromoCodeRouter> routerProvider;

  private final Provider<TokenStorage> tokenStorageProvider;

  private final Provider<ErrorHandlerFactory> errorHandlerFactoryProvider;

  public LoyaltyApplyPromoCodePresenter_MembersInjector(
      Provider<LoyaltyApplyPromoCodeRouter> routerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    this.routerProvider = routerProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.errorHandlerFactoryProvider = errorHandlerFactoryProvider;
  }

  /**
   * Returns the interface type, so callers hold only a MembersInjector and not this concrete
   * class.
   */
  public static MembersInjector<LoyaltyApplyPromoCodePresenter> create(
      Provider<LoyaltyApplyPromoCodeRouter> routerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    return new LoyaltyApplyPromoCodePresenter_MembersInjector(routerProvider, tokenStorageProvider, errorHandlerFactoryProvider);
  }

  @Override
  public void injectMembers(LoyaltyApplyPromoCodePresenter instance) {
    BaseRoutingPresenter_MembersInjector.injectRouter(instance, routerProvider.get());
    BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, tokenStorageProvider.get());
    BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactoryProvider.get());
  }
}
