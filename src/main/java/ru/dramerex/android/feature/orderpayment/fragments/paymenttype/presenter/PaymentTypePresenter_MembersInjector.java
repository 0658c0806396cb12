/*
 * Fills in the router, token storage and error handler factory of a PaymentTypePresenter that
 * already exists, passing each value to BaseRoutingPresenter_MembersInjector. It covers presenters
 * not built by PaymentTypePresenter_Factory. It performs the same three injections that the
 * factory's get applies after construction, so both paths leave the presenter with the same
 * members set.
 */
package ru.dramerex.android.feature.orderpayment.fragments.paymenttype.presenter;

import dagger.MembersInjector;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter_MembersInjector;
import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.errorhandler.ErrorHandlerFactory;
import ru.dramerex.android.feature.orderpayment.fragments.paymenttype.router.PaymentTypeRouter;

public final class PaymentTypePresenter_MembersInjector implements MembersInjector<PaymentTypePresenter> {
  private final Provider<PaymentTypeRouter> routerProvider;

  private final Provider<TokenStorage> tokenStorageProvider;

  private final Provider<ErrorHandlerFactory> errorHandlerFactoryProvider;

  public PaymentTypePresenter_MembersInjector(Provider<PaymentTypeRouter> routerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    this.routerProvider = routerProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.errorHandlerFactoryProvider = errorHandlerFactoryProvider;
  }

  public static MembersInjector<PaymentTypePresenter> create(
      Provider<PaymentTypeRouter> routerProvider, Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    return new PaymentTypePresenter_MembersInjector(routerProvider, tokenStorageProvider, errorHandlerFactoryProvider);
  }

  @Override
  public void injectMembers(PaymentTypePresenter instance) {
    // The providers are read on every call, so calling injectMembers again on the same presenter
    // sets all three members again. The new values are whatever the providers return at that time.
    BaseRoutingPresenter_MembersInjector.injectRouter(instance, routerProvider.get());
    BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, tokenStorageProvider.get());
    BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactoryProvider.get());
  }
}
