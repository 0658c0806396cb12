/*
 * Builds QrTableScanPresenter instances for Dagger from five providers. The permission wrapper and
 * the resources wrapper go through the constructor. The router, token storage and error handler
 * factory are assigned afterwards through BaseRoutingPresenter_MembersInjector. The same providers
 * are reused on every get(), and each get() asks each provider once and returns a new presenter.
 */
package ru.dramerex.android.feature.tableorder.qrtable.presenter;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter_MembersInjector;
import ru.dramerex.android.core.android.permissions.PermissionWrapper;
import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.errorhandler.ErrorHandlerFactory;
import ru.dramerex.android.core.framework.ResourcesWrapper;
import ru.dramerex.android.feature.tableorder.qrtable.router.QrTableScanRouter;

public final class QrTableScanPresenter_Factory implements Factory<QrTableScanPresenter> {
  /**
   * Providers are held rather than their values, so nothing is requested when the factory is
   * built; values are only pulled when get() runs.
   */
  private final Provider<PermissionWrapper> permissionWrapperProvider;

  private final Provider<ResourcesWrapper> resourcesWrapperProvider;

  private final Provider<QrTableScanRouter> routerProvider;

  private final Provider<TokenStorage> tokenStorageProvider;

  private final Provider<ErrorHandlerFactory> errorHandlerFactoryProvider;

  public QrTableScanPresenter_Factory(Provider<PermissionWrapper> permissionWrapperProvider,
      Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<QrTableScanRouter> routerProvider, Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    this.permissionWrapperProvider = permissionWrapperProvider;
    this.resourcesWrapperProvider = resourcesWrapperProvider;
    this.routerProvider = routerProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.errorHandlerFactoryProvider = errorHandlerFactoryProvider;
  }

  @Override
  public QrTableScanPresenter get() {
    // Construction happens first, and the three injected members stay unset until the lines below,
    // so the presenter's constructor can't rely on the router, token storage or error handler
    // factory.
    QrTableScanPresenter instance = newInstance(permissionWrapperProvider.get(), resourcesWrapperProvider.get());
    BaseRoutingPresenter_MembersInjector.injectRouter(instance, routerProvider.get());
    BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, tokenStorageProvider.get());
    BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactoryProvider.get());
    return instance;
  }

  public static QrTableScanPresenter_Factory create(
      Provider<PermissionWrapper> permissionWrapperProvider,
      Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<QrTableScanRouter> routerProvider, Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    return new QrTableScanPresenter_Factory(permissionWrapperProvider, resourcesWrapperProvider, routerProvider, tokenStorageProvider, errorHandlerFactoryProvider);
  }

  /**
   * This is a plain constructor call with no member injection, so a caller using it directly must
   * still set the router, token storage and error handler factory, as DaggerWebDialogComponent
   * does for its own presenter.
   */
  public static QrTableScanPresenter newInstance(PermissionWrapper permissionWrapper,
      ResourcesWrapper resources) {
    return new QrTableScanPresenter(permissionWrapper, resources);
  }
}
