/*
 * Builds a LoyaltyApplyPromoCodePresenter in two stages. The model and loyalty service go through
 * the constructor. The router, token storage and error handler factory are then set through the
 * BaseRoutingPresenter_MembersInjector static setters. The providers are stored unevaluated and
 * queried on every get(), so each call yields a new presenter with freshly requested dependencies.
 * create() is the wiring entry point, while newInstance() is only the constructor call, with no
 * member injection.
 */
package ru.dramerex.android.feature.loyalty.promocode.apply.presenter;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter_MembersInjector;
import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.errorhandler.ErrorHandlerFactory;
import ru.dramerex.android.feature.loyalty.promocode.apply.fragment.LoyaltyApplyPromoCodeModel;
import ru.dramerex.android.feature.loyalty.promocode.apply.router.LoyaltyApplyPromoCodeRouter;
import ru.dramerex.android.v2.service.LoyaltyService;

public final class LoyaltyApplyPromoCodePresenter_Factory implements Factory<LoyaltyApplyPromoCodePresenter> {
  private final Provider<LoyaltyApplyPromoCodeModel> modelProvider;

  private final Provider<LoyaltyService> loyaltyServiceProvider;

  private final Provider<LoyaltyApplyPromoCodeRouter> routerProvider;

  private final Provider<TokenStorage> tokenStorageProvider;

  private final Provider<ErrorHandlerFactory> errorHandlerFactoryProvider;

  public LoyaltyApplyPromoCodePresenter_Factory(
      Provider<LoyaltyApplyPromoCodeModel> modelProvider,
      Provider<LoyaltyService> loyaltyServiceProvider,
      Provider<LoyaltyApplyPromoCodeRouter> routerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    this.modelProvider = modelProvider;
    this.loyaltyServiceProvider = loyaltyServiceProvider;
    this.routerProvider = routerProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.errorHandlerFactoryProvider = errorHandlerFactoryProvider;
  }

  @Override
  public LoyaltyApplyPromoCodePresenter get() {
    // The constructor dependencies are resolved first, because the presenter must exist before its
    // inherited routing members can be assigned.
    LoyaltyApplyPromoCodePresenter instance =
        newInstance(modelProvider.get(), loyaltyServiceProvider.get());
    // The router, token storage and error handler factory are assigned here, not by newInstance(),
    // in the same order that LoyaltyApplyPromoCodePresenter_MembersInjector.injectMembers uses.
    BaseRoutingPresenter_MembersInjector.injectRouter(instance, routerProvider.get());
    BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, tokenStorageProvider.get());
    BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactoryProvider.get());
    return instance;
  }

  public static LoyaltyApplyPromoCodePresenter_Factory create(
      Provider<LoyaltyApplyPromoCodeModel> modelProvider,
      Provider<LoyaltyService> loyaltyServiceProvider,
      Provider<LoyaltyApplyPromoCodeRouter> routerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    return new LoyaltyApplyPromoCodePresenter_Factory(modelProvider, loyaltyServiceProvider, routerProvider, tokenStorageProvider, errorHandlerFactoryProvider);
  }

  /**
   * A caller that uses this directly gets a presenter without the router, token storage or error
   * handler factory passed in, and must inject them itself as get() does.
   */
  public static LoyaltyApplyPromoCodePresenter newInstance(LoyaltyApplyPromoCodeModel model,
      LoyaltyService loyaltyService) {
    return new LoyaltyApplyPromoCodePresenter(model, loyaltyService);
  }
}
