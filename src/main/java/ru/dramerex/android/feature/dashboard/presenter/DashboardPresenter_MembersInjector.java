/*
 * Sets the router, token storage and error handler factory on a DashboardPresenter that already
 * exists, by resolving three providers and handing each value to
 * BaseRoutingPresenter_MembersInjector. It repeats the post-construction step of
 * DashboardPresenter_Factory.get() for presenters built some other way, such as through
 * newInstance.
 */
package ru.dramerex.android.feature.dashboard.presenter;

import dagger.MembersInjector;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter_MembersInjector;
import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.errorhandler.ErrorHandlerFactory;
import ru.dramerex.android.feature.dashboard.router.DashboardRouter;

public final class DashboardPresenter_MembersInjector implements MembersInjector<DashboardPresenter> {
  private final Provider<DashboardRouter> routerProvider;

  private final Provider<TokenStorage> tokenStorageProvider;

  private final Provider<ErrorHandlerFactory> errorHandlerFactoryProvider;

  public DashboardPresenter_MembersInjector(Provider<DashboardRouter> routerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    this.routerProvider = routerProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.errorHandlerFactoryProvider = errorHandlerFactoryProvider;
  }

  public static MembersInjector<DashboardPresenter> create(Provider<DashboardRouter> routerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    return new DashboardPresenter_MembersInjector(routerProvider, tokenStorageProvider, errorHandlerFactoryProvider);
  }

  /**
   * Each call resolves all three providers again and passes the fresh values to the helpers, in
   * the same router, token storage, error handler factory order that the factory uses.
   */
  @Override
  public void injectMembers(DashboardPresenter instance) {
    BaseRoutingPresenter_MembersInjector.injectRouter(instance, routerProvider.get());
    BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, tokenStorageProvider.get());
    BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactoryProvider.get());
  }
}
