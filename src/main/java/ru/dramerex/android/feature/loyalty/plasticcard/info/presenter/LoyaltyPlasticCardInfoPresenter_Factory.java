/*
 * Builds a LoyaltyPlasticCardInfoPresenter in two steps. First the model from its provider goes to
 * the constructor through newInstance. Then the router, token storage and error handler factory
 * are set on the finished object through the BaseRoutingPresenter member injectors. The four
 * providers are kept from construction and read again on every get(), so each call yields a new
 * presenter and asks each provider exactly once.
 */
package ru.dramerex.android.feature.loyalty.plasticcard.info.presenter;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter_MembersInjector;
import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.errorhandler.ErrorHandlerFactory;
import ru.dramerex.android.feature.loyalty.plasticcard.info.dialog.LoyaltyPlasticCardInfoModel;
import ru.dramerex.android.feature.loyalty.plasticcard.info.router.LoyaltyPlasticCardInfoRouter;

public final class LoyaltyPlasticCardInfoPresenter_Factory implements Factory<LoyaltyPlasticCardInfoPresenter> {
  private final Provider<LoyaltyPlasticCardInfoModel> modelProvider;

  private final Provider<LoyaltyPlasticCardInfoRouter> routerProvider;

  private final Provider<TokenStorage> tokenStorageProvider;

  private final Provider<ErrorHandlerFactory> errorHandlerFactoryProvider;

  /**
   * Stores the providers without calling them; no dependency is resolved until get() runs.
   */
  public LoyaltyPlasticCardInfoPresenter_Factory(
      Provider<LoyaltyPlasticCardInfoModel> modelProvider,
      Provider<LoyaltyPlasticCardInfoRouter> routerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    this.modelProvider = modelProvider;
    this.routerProvider = routerProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.errorHandlerFactoryProvider = errorHandlerFactoryProvider;
  }

  @Override
  public LoyaltyPlasticCardInfoPresenter get() {
    LoyaltyPlasticCardInfoPresenter instance = newInstance(modelProvider.get());
    // These three calls run only after the constructor has returned, so the presenter's
    // constructor cannot rely on the router, token storage or error handler factory being set by
    // them.
    BaseRoutingPresenter_MembersInjector.injectRouter(instance, routerProvider.get());
    BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, tokenStorageProvider.get());
    BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(
        instance, errorHandlerFactoryProvider.get());
    return instance;
  }

  public static LoyaltyPlasticCardInfoPresenter_Factory create(
      Provider<LoyaltyPlasticCardInfoModel> modelProvider,
      Provider<LoyaltyPlasticCardInfoRouter> routerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    return new LoyaltyPlasticCardInfoPresenter_Factory(modelProvider, routerProvider, tokenStorageProvider, errorHandlerFactoryProvider);
  }

  /**
   * Takes only the model; a caller using this directly gets a presenter whose base-class members
   * still have to be set, as get() does right after.
   */
  public static LoyaltyPlasticCardInfoPresenter newInstance(
      LoyaltyPlasticCardInfoModel model) {
    return new LoyaltyPlasticCardInfoPresenter(model);
  }
}
