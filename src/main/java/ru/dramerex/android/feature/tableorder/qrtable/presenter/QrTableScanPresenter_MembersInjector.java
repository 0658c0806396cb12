/*
 * Fills the router, token storage and error handler factory into a QrTableScanPresenter that
 * already exists, for instances not built through QrTableScanPresenter_Factory. It keeps one
 * provider per member and hands each assignment to BaseRoutingPresenter_MembersInjector, making
 * the same calls the factory makes after construction.
 */
package ru.dramerex.android.feature.tableorder.qrtable.presenter;

import dagger.MembersInjector;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter_MembersInjector;
import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.errorhandler.ErrorHandlerFactory;
import ru.dramerex.android.feature.tableorder.qrtable.router.QrTableScanRouter;

public final class QrTableScanPresenter_MembersInjector implements MembersInjector<QrTableScanPresenter> {
  private final Provider<QrTableScanRouter> routerProvider;

  private final Provider<TokenStorage> tokenStorageProvider;

  private final Provider<ErrorHandlerFactory> errorHandlerFactoryProvider;

  public QrTableScanPresenter_MembersInjector(Provider<QrTableScanRouter> routerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    this.routerProvider = routerProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.errorHandlerFactoryProvider = errorHandlerFactoryProvider;
  }

  /**
   * The return type is the MembersInjector interface, so callers depend only on that and not on
   * this concrete class.
   */
  public static MembersInjector<QrTableScanPresenter> create(
      Provider<QrTableScanRouter> routerProvider, Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    return new QrTableScanPresenter_MembersInjector(routerProvider, tokenStorageProvider, errorHandlerFactoryProvider);
  }

  @Override
  public void injectMembers(QrTableScanPresenter instance) {
    // Each injectMembers call requests one value from each provider and replaces whatever the
    // instance held before. The order is router, then token storage, then error handler factory,
    // the same as in the factory's get().
    BaseRoutingPresenter_MembersInjector.injectRouter(instance, routerProvider.get());
    BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, tokenStorageProvider.get());
    BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactoryProvider.get());
  }
}
