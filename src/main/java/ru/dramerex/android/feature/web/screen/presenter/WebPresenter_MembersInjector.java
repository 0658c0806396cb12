/*
 * Fills the router, token storage and error handler on a WebPresenter that already exists, using
 * the same BaseRoutingPresenter_MembersInjector calls that WebPresenter_Factory runs after
 * construction. The providers are stored once and read on each injectMembers call.
 */
package ru.dramerex.android.feature.web.screen.presenter;

import dagger.MembersInjector;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter_MembersInjector;
import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.errorhandler.ErrorHandlerFactory;
import ru.dramerex.android.feature.web.screen.router.WebRouter;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WebPresenter_MembersInjector implements MembersInjector<WebPresenter> {
  private final Provider<WebRouter> routerProvider;

  private final Provider<TokenStorage> tokenStorageProvider;

  private final Provider<ErrorHandlerFactory> errorHandlerFactoryProvider;

  public WebPresenter_MembersInjector(Provider<WebRouter> routerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    this.routerProvider = routerProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.errorHandlerFactoryProvider = errorHandlerFactoryProvider;
  }

  // Returns the MembersInjector interface type, so callers see only injectMembers.
  public static MembersInjector<WebPresenter> create(Provider<WebRouter> routerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    return new WebPresenter_MembersInjector(routerProvider, tokenStorageProvider, errorHandlerFactoryProvider);
  }

  @Override
  public void injectMembers(WebPresenter instance) {
    // Each provider is read at injection time, not at creation, so repeated calls can set
    // different objects; a presenter injected twice keeps the values from the last call.
    BaseRoutingPresenter_MembersInjector.injectRouter(instance, routerProvider.get());
    BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, tokenStorageProvider.get());
    BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactoryProvider.get());
  }
}
