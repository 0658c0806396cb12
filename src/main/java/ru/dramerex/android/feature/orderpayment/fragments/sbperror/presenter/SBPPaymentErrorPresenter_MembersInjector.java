/*
 * Injects the router, token storage and error handler factory into an SBPPaymentErrorPresenter
 * that already exists, using the same three providers as the presenter factory. Each member goes
 * to the matching static method of BaseRoutingPresenter_MembersInjector, so the setting logic is
 * shared with that base presenter and not repeated here.
 */
package ru.dramerex.android.feature.orderpayment.fragments.sbperror.presenter;

import dagger.MembersInjector;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter_MembersInjector;
import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.errorhandler.ErrorHandlerFactory;
import ru.dramerex.android.feature.orderpayment.fragments.sbperror.router.SBPPaymentErrorRouter;

public final class SBPPaymentErrorPresenter_MembersInjector implements MembersInjector<SBPPaymentErrorPresenter> {
  private final Provider<SBPPaymentErrorRouter> routerProvider;

  private final Provider<TokenStorage> tokenStorageProvider;

  private final Provider<ErrorHandlerFactory> errorHandlerFactoryProvider;

  public SBPPaymentErrorPresenter_MembersInjector(Provider<SBPPaymentErrorRouter> routerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    this.routerProvider = routerProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.errorHandlerFactoryProvider = errorHandlerFactoryProvider;
  }

  /**
   * Returns the MembersInjector interface type, so callers depend only on injectMembers and not on
   * this class.
   */
  public static MembersInjector<SBPPaymentErrorPresenter> create(
      Provider<SBPPaymentErrorRouter> routerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    return new SBPPaymentErrorPresenter_MembersInjector(
        routerProvider, tokenStorageProvider, errorHandlerFactoryProvider);
  }

  @Override
  public void injectMembers(SBPPaymentErrorPresenter instance) {
    BaseRoutingPresenter_MembersInjector.injectRouter(instance, routerProvider.get());
    BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, tokenStorageProvider.get());
    BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactoryProvider.get());
  }
}
