/*
 * Creates TableDialogPresenter instances for a Dagger graph. get() first pulls a number string and
 * an OrderService from two providers and constructs the presenter with them. It then sets the
 * router, token storage and error handler factory from three more providers, through
 * BaseRoutingPresenter_MembersInjector. Every get call returns a new presenter with all members
 * injected. newInstance on its own returns a presenter whose members are still unset.
 */
package ru.dramerex.android.feature.order.tabledialog.presenter;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter_MembersInjector;
import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.errorhandler.ErrorHandlerFactory;
import ru.dramerex.android.feature.order.tabledialog.router.TableDialogRouter;
import ru.dramerex.android.v2.service.OrderService;

public final class TableDialogPresenter_Factory implements Factory<TableDialogPresenter> {
  /**
   * Supplies the presenter's number argument. In DaggerTableDialogComponent, the value placed
   * there is the model string given to the builder.
   */
  private final Provider<String> numberProvider;

  private final Provider<OrderService> orderServiceProvider;

  private final Provider<TableDialogRouter> routerProvider;

  private final Provider<TokenStorage> tokenStorageProvider;

  private final Provider<ErrorHandlerFactory> errorHandlerFactoryProvider;

  public TableDialogPresenter_Factory(Provider<String> numberProvider,
      Provider<OrderService> orderServiceProvider, Provider<TableDialogRouter> routerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    this.numberProvider = numberProvider;
    this.orderServiceProvider = orderServiceProvider;
    this.routerProvider = routerProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.errorHandlerFactoryProvider = errorHandlerFactoryProvider;
  }

  @Override
  public TableDialogPresenter get() {
    // The presenter must be constructed first, because member injection needs an existing object.
    // Each provider is queried once per get call.
    TableDialogPresenter instance = newInstance(numberProvider.get(), orderServiceProvider.get());
    BaseRoutingPresenter_MembersInjector.injectRouter(instance, routerProvider.get());
    BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, tokenStorageProvider.get());
    BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactoryProvider.get());
    return instance;
  }

  public static TableDialogPresenter_Factory create(Provider<String> numberProvider,
      Provider<OrderService> orderServiceProvider, Provider<TableDialogRouter> routerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    return new TableDialogPresenter_Factory(numberProvider, orderServiceProvider, routerProvider, tokenStorageProvider, errorHandlerFactoryProvider);
  }

  /**
   * Callers that use this method directly must inject the router, token storage and error handler
   * factory themselves, as DaggerTableDialogComponent does.
   */
  public static TableDialogPresenter newInstance(String number, OrderService orderService) {
    return new TableDialogPresenter(number, orderService);
  }
}
