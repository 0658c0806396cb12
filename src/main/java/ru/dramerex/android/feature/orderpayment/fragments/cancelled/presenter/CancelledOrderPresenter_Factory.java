/*
 * Builds CancelledOrderPresenter instances from four providers. get constructs the presenter with
 * the model and then sets the router, token storage and error handler factory on the presenter's
 * base class.
 */
package ru.dramerex.android.feature.orderpayment.fragments.cancelled.presenter;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter_MembersInjector;
import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.errorhandler.ErrorHandlerFactory;
import ru.dramerex.android.feature.orderpayment.fragments.cancelled.di.CancelledOrderModel;
import ru.dramerex.android.feature.orderpayment.fragments.cancelled.router.CancelledOrderRouter;

public final class CancelledOrderPresenter_Factory implements Factory<CancelledOrderPresenter> {
  /**
   * Each provider is asked again on every get call, so whether presenters share these objects
   * depends entirely on the providers passed in.
   */
  private final Provider<CancelledOrderModel> modelProvider;

  private final Provider<CancelledOrderRouter> routerProvider;

  private final Provider<TokenStorage> tokenStorageProvider;

  private final Provider<ErrorHandlerFactory> errorHandlerFactoryProvider;

  public CancelledOrderPresenter_Factory(Provider<CancelledOrderModel> modelProvider,
      Provider<CancelledOrderRouter> routerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    this.modelProvider = modelProvider;
    this.routerProvider = routerProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.errorHandlerFactoryProvider = errorHandlerFactoryProvider;
  }

  @Override
  public CancelledOrderPresenter get() {
    // The constructor runs first, so the injected fields are still unset while it executes.
    CancelledOrderPresenter instance = newInstance(modelProvider.get());
    BaseRoutingPresenter_MembersInjector.injectRouter(instance, routerProvider.get());
    BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, tokenStorageProvider.get());
    BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactoryProvider.get());
    return instance;
  }

  public static CancelledOrderPresenter_Factory create(
      Provider<CancelledOrderModel> modelProvider,
      Provider<CancelledOrderRouter> routerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    return new CancelledOrderPresenter_Factory(modelProvider, routerProvider, tokenStorageProvider, errorHandlerFactoryProvider);
  }

  /**
   * Only calls the constructor and does not set the router, token storage or error handler
   * factory; a caller using this directly must inject them itself, as the cancelled-order
   * component does.
   */
  public static CancelledOrderPresenter newInstance(CancelledOrderModel model) {
    return new CancelledOrderPresenter(model);
  }
}
