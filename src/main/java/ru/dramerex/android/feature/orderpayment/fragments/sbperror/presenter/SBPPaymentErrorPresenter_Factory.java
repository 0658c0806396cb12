/*
 * Provides SBPPaymentErrorPresenter objects to Dagger by setting members after construction rather
 * than by constructor arguments. newInstance calls the no-argument constructor, and get then sets
 * the router, token storage and error handler factory through the static helpers of
 * BaseRoutingPresenter_MembersInjector. The three providers are kept as fields and queried on
 * every get call, so each presenter receives whatever those providers hand out at that moment.
 */
package ru.dramerex.android.feature.orderpayment.fragments.sbperror.presenter;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter_MembersInjector;
import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.errorhandler.ErrorHandlerFactory;
import ru.dramerex.android.feature.orderpayment.fragments.sbperror.router.SBPPaymentErrorRouter;

public final class SBPPaymentErrorPresenter_Factory implements Factory<SBPPaymentErrorPresenter> {
  private final Provider<SBPPaymentErrorRouter> routerProvider;

  private final Provider<TokenStorage> tokenStorageProvider;

  private final Provider<ErrorHandlerFactory> errorHandlerFactoryProvider;

  public SBPPaymentErrorPresenter_Factory(Provider<SBPPaymentErrorRouter> routerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    this.routerProvider = routerProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.errorHandlerFactoryProvider = errorHandlerFactoryProvider;
  }

  @Override
  public SBPPaymentErrorPresenter get() {
    // A presenter returned here has none of its three members set until the injection calls below
    // run.
    SBPPaymentErrorPresenter instance = newInstance();
    BaseRoutingPresenter_MembersInjector.injectRouter(instance, routerProvider.get());
    BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, tokenStorageProvider.get());
    BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactoryProvider.get());
    return instance;
  }

  public static SBPPaymentErrorPresenter_Factory create(Provider<SBPPaymentErrorRouter> routerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    return new SBPPaymentErrorPresenter_Factory(routerProvider, tokenStorageProvider, errorHandlerFactoryProvider);
  }

  /**
   * Bypasses injection entirely, so callers using this directly must set the router, token storage
   * and error handler factory themselves.
   */
  public static SBPPaymentErrorPresenter newInstance() {
    return new SBPPaymentErrorPresenter();
  }
}
