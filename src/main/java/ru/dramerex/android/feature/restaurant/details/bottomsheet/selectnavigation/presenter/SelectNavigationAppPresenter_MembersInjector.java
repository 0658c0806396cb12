/*
 * Fills the router, token storage and error handler factory of a SelectNavigationAppPresenter that
 * already exists. It holds one provider per field and passes their values to
 * BaseRoutingPresenter_MembersInjector, which has the same setters the factory calls after
 * construction.
 */
package ru.dramerex.android.feature.restaurant.details.bottomsheet.selectnavigation.presenter;

import dagger.MembersInjector;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter_MembersInjector;
import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.errorhandler.ErrorHandlerFactory;
import ru.dramerex.android.feature.restaurant.details.bottomsheet.selectnavigation.router.SelectNavigationAppRouter;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SelectNavigationAppPresenter_MembersInjector implements MembersInjector<SelectNavigationAppPresenter> {
  private final Provider<SelectNavigationAppRouter> routerProvider;

  private final Provider<TokenStorage> tokenStorageProvider;

  private final Provider<ErrorHandlerFactory> errorHandlerFactoryProvider;

  // Providers are kept as given with no null check, so a null provider fails only when
  // injectMembers runs.
  public SelectNavigationAppPresenter_MembersInjector(
      Provider<SelectNavigationAppRouter> routerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    this.routerProvider = routerProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.errorHandlerFactoryProvider = errorHandlerFactoryProvider;
  }

  // Stores the providers only; values are fetched later, once per injectMembers call.
  public static MembersInjector<SelectNavigationAppPresenter> create(
      Provider<SelectNavigationAppRouter> routerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    return new SelectNavigationAppPresenter_MembersInjector(routerProvider, tokenStorageProvider, errorHandlerFactoryProvider);
  }

  @Override
  public void injectMembers(SelectNavigationAppPresenter instance) {
    BaseRoutingPresenter_MembersInjector.injectRouter(instance, routerProvider.get());
    BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, tokenStorageProvider.get());
    BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactoryProvider.get());
  }
}
