/*
 * Builds WebDialogPresenter instances for Dagger. The model is the only constructor argument, and
 * the router, token storage and error handler factory are assigned afterwards through
 * BaseRoutingPresenter_MembersInjector. DaggerWebDialogComponent calls only newInstance and does
 * the member assignments itself, while get() does both steps from the providers held here.
 */
package ru.dramerex.android.feature.web.dialog.presenter;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter_MembersInjector;
import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.errorhandler.ErrorHandlerFactory;
import ru.dramerex.android.feature.web.dialog.dialog.WebDialogModel;
import ru.dramerex.android.feature.web.dialog.router.WebDialogRouter;

public final class WebDialogPresenter_Factory implements Factory<WebDialogPresenter> {
  private final Provider<WebDialogModel> modelProvider;

  private final Provider<WebDialogRouter> routerProvider;

  private final Provider<TokenStorage> tokenStorageProvider;

  private final Provider<ErrorHandlerFactory> errorHandlerFactoryProvider;

  public WebDialogPresenter_Factory(Provider<WebDialogModel> modelProvider,
      Provider<WebDialogRouter> routerProvider, Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    this.modelProvider = modelProvider;
    this.routerProvider = routerProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.errorHandlerFactoryProvider = errorHandlerFactoryProvider;
  }

  @Override
  public WebDialogPresenter get() {
    // Each get() asks every provider once. The model is requested first because the presenter
    // can't be constructed without it, and the injected members stay unset until the following
    // lines.
    WebDialogPresenter instance = newInstance(modelProvider.get());
    BaseRoutingPresenter_MembersInjector.injectRouter(instance, routerProvider.get());
    BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, tokenStorageProvider.get());
    BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactoryProvider.get());
    return instance;
  }

  public static WebDialogPresenter_Factory create(Provider<WebDialogModel> modelProvider,
      Provider<WebDialogRouter> routerProvider, Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    return new WebDialogPresenter_Factory(modelProvider, routerProvider, tokenStorageProvider, errorHandlerFactoryProvider);
  }

  /**
   * This skips member injection, so the caller must still supply the router, token storage and
   * error handler factory.
   */
  public static WebDialogPresenter newInstance(WebDialogModel model) {
    return new WebDialogPresenter(model);
  }
}
