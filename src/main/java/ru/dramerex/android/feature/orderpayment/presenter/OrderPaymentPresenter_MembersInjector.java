/*
 * Sets the three base members of an OrderPaymentPresenter that already exists, for cases where the
 * presenter is not built through its factory's get(). The router, token storage and error handler
 * factory providers are stored at construction. Each injectMembers call resolves them again and
 * forwards their values to BaseRoutingPresenter_MembersInjector.
 */
package ru.dramerex.android.feature.orderpayment.presenter;

import dagger.MembersInjector;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter_MembersInjector;
import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.errorhandler.ErrorHandlerFactory;
import ru.dramerex.android.feature.orderpayment.router.OrderPaymentRouter;

public final class OrderPaymentPresenter_MembersInjector
    implements MembersInjector<OrderPaymentPresenter> {
  private final Provider<OrderPaymentRouter> routerProvider;

  private final Provider<TokenStorage> tokenStorageProvider;

  private final Provider<ErrorHandlerFactory> errorHandlerFactoryProvider;

  public OrderPaymentPresenter_MembersInjector(Provider<OrderPaymentRouter> routerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    this.routerProvider = routerProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.errorHandlerFactoryProvider = errorHandlerFactoryProvider;
  }

  public static MembersInjector<OrderPaymentPresenter> create(
      Provider<OrderPaymentRouter> routerProvider, Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    return new OrderPaymentPresenter_MembersInjector(routerProvider, tokenStorageProvider, errorHandlerFactoryProvider);
  }

  /**
   * Repeats the three member steps of OrderPaymentPresenter_Factory.get() in the same order:
   * router, then token storage, then error handler factory. A presenter built with newInstance and
   * then passed here therefore ends up set up the same way as one returned by the factory.
   */
  @Override
  public void injectMembers(OrderPaymentPresenter instance) {
    BaseRoutingPresenter_MembersInjector.injectRouter(instance, routerProvider.get());
    BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, tokenStorageProvider.get());
    BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactoryProvider.get());
  }
}
