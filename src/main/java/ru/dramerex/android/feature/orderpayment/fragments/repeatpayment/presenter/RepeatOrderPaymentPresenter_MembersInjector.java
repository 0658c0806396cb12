/*
 * Fills in the router, token storage and error handler factory of a RepeatOrderPaymentPresenter
 * built elsewhere, using the same three dependencies as the presenter factory. injectMembers pulls
 * one value from each stored provider per call and hands it to
 * BaseRoutingPresenter_MembersInjector.
 */
package ru.dramerex.android.feature.orderpayment.fragments.repeatpayment.presenter;

import dagger.MembersInjector;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter_MembersInjector;
import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.errorhandler.ErrorHandlerFactory;
import ru.dramerex.android.feature.orderpayment.fragments.repeatpayment.router.RepeatOrderPaymentRouter;

public final class RepeatOrderPaymentPresenter_MembersInjector implements MembersInjector<RepeatOrderPaymentPresenter> {
  private final Provider<RepeatOrderPaymentRouter> routerProvider;

  private final Provider<TokenStorage> tokenStorageProvider;

  private final Provider<ErrorHandlerFactory> errorHandlerFactoryProvider;

  public RepeatOrderPaymentPresenter_MembersInjector(
      Provider<RepeatOrderPaymentRouter> routerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    this.routerProvider = routerProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.errorHandlerFactoryProvider = errorHandlerFactoryProvider;
  }

  /**
   * Builds a new injector on every call; nothing is cached between calls.
   */
  public static MembersInjector<RepeatOrderPaymentPresenter> create(
      Provider<RepeatOrderPaymentRouter> routerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    return new RepeatOrderPaymentPresenter_MembersInjector(routerProvider, tokenStorageProvider, errorHandlerFactoryProvider);
  }

  /**
   * Runs in the same order as RepeatOrderPaymentPresenter_Factory.get: router, then token storage,
   * then error handler factory. Calling it again on the same instance fetches from the providers
   * again and injects those new values.
   */
  @Override
  public void injectMembers(RepeatOrderPaymentPresenter instance) {
    BaseRoutingPresenter_MembersInjector.injectRouter(instance, routerProvider.get());
    BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, tokenStorageProvider.get());
    BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactoryProvider.get());
  }
}
