/*
 * Fills in the router, token storage and error handler factory on a
 * DeliveryNotAvailableForAddressPresenter that already exists. It makes the same three
 * BaseRoutingPresenter_MembersInjector calls that the presenter factory's get() makes after
 * construction. It leaves the model untouched, because the model only enters through the
 * constructor.
 */
package ru.dramerex.android.feature.dashboard.bottomsheets.deliverynotavailable.presenter;

import dagger.MembersInjector;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter_MembersInjector;
import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.errorhandler.ErrorHandlerFactory;
import ru.dramerex.android.feature.dashboard.bottomsheets.deliverynotavailable.router.DeliveryNotAvailableForAddressRouter;

public final class DeliveryNotAvailableForAddressPresenter_MembersInjector implements MembersInjector<DeliveryNotAvailableForAddressPresenter> {
  private final Provider<DeliveryNotAvailableForAddressRouter> routerProvider;

  private final Provider<TokenStorage> tokenStorageProvider;

  private final Provider<ErrorHandlerFactory> errorHandlerFactoryProvider;

  public DeliveryNotAvailableForAddressPresenter_MembersInjector(
      Provider<DeliveryNotAvailableForAddressRouter> routerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    this.routerProvider = routerProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.errorHandlerFactoryProvider = errorHandlerFactoryProvider;
  }

  /**
   * Holds the providers without calling them. They are first read when injectMembers runs, and
   * again on each later call.
   */
  public static MembersInjector<DeliveryNotAvailableForAddressPresenter> create(
      Provider<DeliveryNotAvailableForAddressRouter> routerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    return new DeliveryNotAvailableForAddressPresenter_MembersInjector(routerProvider, tokenStorageProvider, errorHandlerFactoryProvider);
  }

  /**
   * Each call pulls a value from every provider and overwrites the presenter's current fields.
   * Calling it twice on one instance therefore replaces the earlier router, token storage and
   * error handler factory.
   */
  @Override
  public void injectMembers(DeliveryNotAvailableForAddressPresenter instance) {
    BaseRoutingPresenter_MembersInjector.injectRouter(instance, routerProvider.get());
    BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, tokenStorageProvider.get());
    BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactoryProvider.get());
  }
}
