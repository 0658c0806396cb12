/*
 * Sets the three members that TableOrderPresenter receives through BaseRoutingPresenter on an
 * instance that already exists, resolving the router, token storage and error handler factory from
 * providers held since construction. These are the same three injections that
 * TableOrderPresenter_Factory.get performs after its constructor call.
 */
package ru.dramerex.android.feature.tableorder.order.presenter;

import dagger.MembersInjector;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter_MembersInjector;
import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.errorhandler.ErrorHandlerFactory;
import ru.dramerex.android.feature.tableorder.order.router.TableOrderRouter;

@SuppressWarnings("nullness")
public final class TableOrderPresenter_MembersInjector
    implements MembersInjector<TableOrderPresenter> {
  private final Provider<TableOrderRouter> routerProvider;

  private final Provider<TokenStorage> tokenStorageProvider;

  private final Provider<ErrorHandlerFactory> errorHandlerFactoryProvider;

  public TableOrderPresenter_MembersInjector(
      Provider<TableOrderRouter> routerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    this.routerProvider = routerProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.errorHandlerFactoryProvider = errorHandlerFactoryProvider;
  }

  public static MembersInjector<TableOrderPresenter> create(
      Provider<TableOrderRouter> routerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    return new TableOrderPresenter_MembersInjector(
        routerProvider, tokenStorageProvider, errorHandlerFactoryProvider);
  }

  @Override
  public void injectMembers(TableOrderPresenter instance) {
    BaseRoutingPresenter_MembersInjector.injectRouter(instance, routerProvider.get());
    BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, tokenStorageProvider.get());
    BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(
        instance, errorHandlerFactoryProvider.get());
  }
}
