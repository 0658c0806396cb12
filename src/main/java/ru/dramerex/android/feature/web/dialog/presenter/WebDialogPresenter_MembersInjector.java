/*
 * Assigns the router, token storage and error handler factory to a WebDialogPresenter that is
 * already constructed, using one provider per member and handing each assignment to
 * BaseRoutingPresenter_MembersInjector. The model is not touched because it is a constructor
 * argument. This class covers only what WebDialogPresenter_Factory sets after construction.
 */
package ru.dramerex.android.feature.web.dialog.presenter;

import dagger.MembersInjector;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter_MembersInjector;
import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.errorhandler.ErrorHandlerFactory;
import ru.dramerex.android.feature.web.dialog.router.WebDialogRouter;

public final class WebDialogPresenter_MembersInjector implements MembersInjector<WebDialogPresenter> {
  private final Provider<WebDialogRouter> routerProvider;

  private final Provider<TokenStorage> tokenStorageProvider;

  private final Provider<ErrorHandlerFactory> errorHandlerFactoryProvider;

  public WebDialogPresenter_MembersInjector(Provider<WebDialogRouter> routerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    this.routerProvider = routerProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.errorHandlerFactoryProvider = errorHandlerFactoryProvider;
  }

  /**
   * The return type is the MembersInjector interface, so callers don't depend on this concrete
   * class.
   */
  public static MembersInjector<WebDialogPresenter> create(Provider<WebDialogRouter> routerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    return new WebDialogPresenter_MembersInjector(routerProvider, tokenStorageProvider, errorHandlerFactoryProvider);
  }

  @Override
  public void injectMembers(WebDialogPresenter instance) {
    // Each call takes one value from each provider, and repeated calls on the same instance
    // replace the earlier references.
    BaseRoutingPresenter_MembersInjector.injectRouter(instance, routerProvider.get());
    BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, tokenStorageProvider.get());
    BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactoryProvider.get());
  }
}
