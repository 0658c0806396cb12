/*
 * Fills the router, token storage and error handler factory on an existing
 * CancelledOrderPresenter. It delegates to BaseRoutingPresenter's field setters, so those fields
 * live on the base presenter type. There is no model provider, so the model must already have gone
 * in through the constructor.
 */
package ru.dramerex.android.feature.orderpayment.fragments.cancelled.presenter;

import dagger.MembersInjector;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter_MembersInjector;
import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.errorhandler.ErrorHandlerFactory;
import ru.dramerex.android.feature.orderpayment.fragments.cancelled.router.CancelledOrderRouter;

public final class CancelledOrderPresenter_MembersInjector implements MembersInjector<CancelledOrderPresenter> {
  private final Provider<CancelledOrderRouter> routerProvider;

  private final Provider<TokenStorage> tokenStorageProvider;

  private final Provider<ErrorHandlerFactory> errorHandlerFactoryProvider;

  public CancelledOrderPresenter_MembersInjector(Provider<CancelledOrderRouter> routerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    this.routerProvider = routerProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.errorHandlerFactoryProvider = errorHandlerFactoryProvider;
  }

  public static MembersInjector<CancelledOrderPresenter> create(
      Provider<CancelledOrderRouter> routerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    return new CancelledOrderPresenter_MembersInjector(routerProvider, tokenStorageProvider, errorHandlerFactoryProvider);
  }

  @Override
  public void injectMembers(CancelledOrderPresenter instance) {
    // Each provider is queried at injection time, so calling injectMembers twice on one presenter
    // can replace its fields with new instances.
    BaseRoutingPresenter_MembersInjector.injectRouter(instance, routerProvider.get());
    BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, tokenStorageProvider.get());
    BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactoryProvider.get());
  }
}
