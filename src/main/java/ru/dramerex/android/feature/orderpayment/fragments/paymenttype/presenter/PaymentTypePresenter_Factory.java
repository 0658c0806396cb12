/*
 * Builds a PaymentTypePresenter in two stages: newInstance constructs it from a PaymentTypeModel,
 * then get sets the router, token storage and error handler factory through
 * BaseRoutingPresenter_MembersInjector before returning it. All four dependencies are fetched from
 * their providers on each get call, so every presenter receives what those providers return at
 * that time.
 */
package ru.dramerex.android.feature.orderpayment.fragments.paymenttype.presenter;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter_MembersInjector;
import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.errorhandler.ErrorHandlerFactory;
import ru.dramerex.android.feature.orderpayment.fragments.paymenttype.model.PaymentTypeModel;
import ru.dramerex.android.feature.orderpayment.fragments.paymenttype.router.PaymentTypeRouter;

public final class PaymentTypePresenter_Factory implements Factory<PaymentTypePresenter> {
  private final Provider<PaymentTypeModel> modelProvider;

  private final Provider<PaymentTypeRouter> routerProvider;

  private final Provider<TokenStorage> tokenStorageProvider;

  private final Provider<ErrorHandlerFactory> errorHandlerFactoryProvider;

  public PaymentTypePresenter_Factory(Provider<PaymentTypeModel> modelProvider,
      Provider<PaymentTypeRouter> routerProvider, Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    this.modelProvider = modelProvider;
    this.routerProvider = routerProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.errorHandlerFactoryProvider = errorHandlerFactoryProvider;
  }

  @Override
  public PaymentTypePresenter get() {
    // Only the model goes through the constructor, and the other three dependencies are set
    // afterwards. A presenter made with newInstance alone has no router, token storage or error
    // handler factory until something injects them.
    PaymentTypePresenter instance = newInstance(modelProvider.get());
    BaseRoutingPresenter_MembersInjector.injectRouter(instance, routerProvider.get());
    BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, tokenStorageProvider.get());
    BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactoryProvider.get());
    return instance;
  }

  public static PaymentTypePresenter_Factory create(Provider<PaymentTypeModel> modelProvider,
      Provider<PaymentTypeRouter> routerProvider, Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    return new PaymentTypePresenter_Factory(modelProvider, routerProvider, tokenStorageProvider, errorHandlerFactoryProvider);
  }

  /**
   * Because this is static, a component can construct the presenter without a factory object and
   * then set the members itself. DaggerRepeatOrderPaymentComponent does the same for its own
   * presenter.
   */
  public static PaymentTypePresenter newInstance(PaymentTypeModel model) {
    return new PaymentTypePresenter(model);
  }
}
