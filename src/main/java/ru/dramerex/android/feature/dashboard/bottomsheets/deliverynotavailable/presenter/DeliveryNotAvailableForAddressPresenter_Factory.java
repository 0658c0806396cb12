/*
 * Builds a DeliveryNotAvailableForAddressPresenter from four providers in two stages. The model
 * goes into the constructor. The router, token storage and error handler factory are then set on
 * the finished object through BaseRoutingPresenter_MembersInjector. Each get() call asks each
 * provider once, so whether those objects are shared or fresh depends on the providers passed in.
 */
package ru.dramerex.android.feature.dashboard.bottomsheets.deliverynotavailable.presenter;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter_MembersInjector;
import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.errorhandler.ErrorHandlerFactory;
import ru.dramerex.android.feature.dashboard.bottomsheets.deliverynotavailable.di.DeliveryNotAvailableModel;
import ru.dramerex.android.feature.dashboard.bottomsheets.deliverynotavailable.router.DeliveryNotAvailableForAddressRouter;

public final class DeliveryNotAvailableForAddressPresenter_Factory implements Factory<DeliveryNotAvailableForAddressPresenter> {
  private final Provider<DeliveryNotAvailableModel> modelProvider;

  private final Provider<DeliveryNotAvailableForAddressRouter> routerProvider;

  private final Provider<TokenStorage> tokenStorageProvider;

  private final Provider<ErrorHandlerFactory> errorHandlerFactoryProvider;

  public DeliveryNotAvailableForAddressPresenter_Factory(
      Provider<DeliveryNotAvailableModel> modelProvider,
      Provider<DeliveryNotAvailableForAddressRouter> routerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    this.modelProvider = modelProvider;
    this.routerProvider = routerProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.errorHandlerFactoryProvider = errorHandlerFactoryProvider;
  }

  @Override
  public DeliveryNotAvailableForAddressPresenter get() {
    // Construction must come first, because the three inject calls below need an existing instance
    // to write into. Only the model goes through the constructor; the other three dependencies are
    // assigned afterwards.
    DeliveryNotAvailableForAddressPresenter instance = newInstance(modelProvider.get());
    // Until these three calls finish, the presenter's router, token storage and error handler
    // factory are not set, so it should not be used before get() returns.
    BaseRoutingPresenter_MembersInjector.injectRouter(instance, routerProvider.get());
    BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, tokenStorageProvider.get());
    BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactoryProvider.get());
    return instance;
  }

  /**
   * Wraps the providers without calling them. Nothing is resolved until get() runs.
   */
  public static DeliveryNotAvailableForAddressPresenter_Factory create(
      Provider<DeliveryNotAvailableModel> modelProvider,
      Provider<DeliveryNotAvailableForAddressRouter> routerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    return new DeliveryNotAvailableForAddressPresenter_Factory(modelProvider, routerProvider, tokenStorageProvider, errorHandlerFactoryProvider);
  }

  /**
   * Builds a presenter with the model only, skipping member injection. A caller who uses this
   * directly must set the router, token storage and error handler factory itself.
   */
  public static DeliveryNotAvailableForAddressPresenter newInstance(
      DeliveryNotAvailableModel model) {
    return new DeliveryNotAvailableForAddressPresenter(model);
  }
}
