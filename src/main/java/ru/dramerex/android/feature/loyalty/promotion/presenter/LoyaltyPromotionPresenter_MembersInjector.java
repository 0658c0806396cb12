/*
 * Sets the three routing members on an already constructed LoyaltyPromotionPresenter, handing each
 * write to the BaseRoutingPresenter_MembersInjector helpers. It holds the same router, token
 * storage and error handler factory providers as the presenter factory and runs the same steps
 * that factory runs after construction.
 */
package ru.dramerex.android.feature.loyalty.promotion.presenter;

import dagger.MembersInjector;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter_MembersInjector;
import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.errorhandler.ErrorHandlerFactory;
import ru.dramerex.android.feature.loyalty.promotion.router.LoyaltyPromotionRouter;

public final class LoyaltyPromotionPresenter_MembersInjector implements MembersInjector<LoyaltyPromotionPresenter> {
  private final Provider<LoyaltyPromotionRouter> routerProvider;

  private final Provider<TokenStorage> tokenStorageProvider;

  private final Provider<ErrorHandlerFactory> errorHandlerFactoryProvider;

  public LoyaltyPromotionPresenter_MembersInjector(
      Provider<LoyaltyPromotionRouter> routerProvider, Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    this.routerProvider = routerProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.errorHandlerFactoryProvider = errorHandlerFactoryProvider;
  }

  /**
   * Returns the injector typed as MembersInjector, so callers depend only on the interface.
   */
  public static MembersInjector<LoyaltyPromotionPresenter> create(
      Provider<LoyaltyPromotionRouter> routerProvider, Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    return new LoyaltyPromotionPresenter_MembersInjector(routerProvider, tokenStorageProvider, errorHandlerFactoryProvider);
  }

  @Override
  public void injectMembers(LoyaltyPromotionPresenter instance) {
    // Each call reads all three providers again. The instance must already exist, and the order
    // (router, token storage, error handler factory) matches the order in
    // LoyaltyPromotionPresenter_Factory.get().
    BaseRoutingPresenter_MembersInjector.injectRouter(instance, routerProvider.get());
    BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, tokenStorageProvider.get());
    BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactoryProvider.get());
  }
}
