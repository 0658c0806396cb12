/*
 * Fills in the router, token storage and error handler factory on a presenter that is already
 * constructed. Each injectMembers call draws one fresh value from each provider. The steps match
 * the second half of the factory's get() and the component's presenter injection.
 */
package ru.dramerex.android.feature.beztarelok.delivery.dialog.presenter;

import dagger.MembersInjector;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter_MembersInjector;
import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.errorhandler.ErrorHandlerFactory;
import ru.dramerex.android.feature.beztarelok.delivery.dialog.router.BezTarelokDeliveryNotAvailableRouter;

public final class BezTarelokDeliveryNotAvailablePresenter_MembersInjector implements MembersInjector<BezTarelokDeliveryNotAvailablePresenter> {
  private final Provider<BezTarelokDeliveryNotAvailableRouter> routerProvider;

  private final Provider<TokenStorage> tokenStorageProvider;

  private final Provider<ErrorHandlerFactory> errorHandlerFactoryProvider;

  public BezTarelokDeliveryNotAvailablePresenter_MembersInjector(
      Provider<BezTarelokDeliveryNotAvailableRouter> routerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    this.routerProvider = routerProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.errorHandlerFactoryProvider = errorHandlerFactoryProvider;
  }

  public static MembersInjector<BezTarelokDeliveryNotAvailablePresenter> create(
      Provider<BezTarelokDeliveryNotAvailableRouter> routerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    // This only wraps the providers. Nothing is fetched until injectMembers runs.
    return new BezTarelokDeliveryNotAvailablePresenter_MembersInjector(routerProvider, tokenStorageProvider, errorHandlerFactoryProvider);
  }

  @Override
  public void injectMembers(BezTarelokDeliveryNotAvailablePresenter instance) {
    // Each field is set through the base presenter's injector, and they are set in the same order
    // the factory uses.
    BaseRoutingPresenter_MembersInjector.injectRouter(instance, routerProvider.get());
    BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, tokenStorageProvider.get());
    BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactoryProvider.get());
  }
}
