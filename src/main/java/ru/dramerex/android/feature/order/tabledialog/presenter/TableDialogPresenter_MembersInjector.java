/*
 * Sets the router, token storage and error handler factory on a TableDialogPresenter that already
 * exists. Each value is drawn from its provider every time injectMembers runs. The work is
 * delegated to BaseRoutingPresenter_MembersInjector, so these are the same three members that
 * TableDialogPresenter_Factory.get sets. The difference is that this class serves presenters
 * constructed somewhere else.
 */
package ru.dramerex.android.feature.order.tabledialog.presenter;

import dagger.MembersInjector;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter_MembersInjector;
import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.errorhandler.ErrorHandlerFactory;
import ru.dramerex.android.feature.order.tabledialog.router.TableDialogRouter;

public final class TableDialogPresenter_MembersInjector implements MembersInjector<TableDialogPresenter> {
  private final Provider<TableDialogRouter> routerProvider;

  private final Provider<TokenStorage> tokenStorageProvider;

  private final Provider<ErrorHandlerFactory> errorHandlerFactoryProvider;

  public TableDialogPresenter_MembersInjector(Provider<TableDialogRouter> routerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    this.routerProvider = routerProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.errorHandlerFactoryProvider = errorHandlerFactoryProvider;
  }

  public static MembersInjector<TableDialogPresenter> create(
      Provider<TableDialogRouter> routerProvider, Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    return new TableDialogPresenter_MembersInjector(routerProvider, tokenStorageProvider, errorHandlerFactoryProvider);
  }

  @Override
  public void injectMembers(TableDialogPresenter instance) {
    // The providers are queried on every call. Injecting the same instance twice therefore
    // replaces the earlier values with whatever the providers return at that moment.
    BaseRoutingPresenter_MembersInjector.injectRouter(instance, routerProvider.get());
    BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, tokenStorageProvider.get());
    BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactoryProvider.get());
  }
}
