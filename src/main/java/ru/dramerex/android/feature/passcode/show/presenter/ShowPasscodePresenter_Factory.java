/*
 * Provider-based Dagger factory for ShowPasscodePresenter. The get method pulls the model from its
 * provider and constructs the presenter, then sets the router, token storage and error handler
 * factory from the remaining providers. Each get call queries every provider once, so whether
 * objects are shared depends on those providers. newInstance is the constructor-only path, and
 * DaggerShowPasscodeComponent uses it and then does its own member injection.
 */
package ru.dramerex.android.feature.passcode.show.presenter;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter_MembersInjector;
import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.errorhandler.ErrorHandlerFactory;
import ru.dramerex.android.feature.passcode.show.activity.ShowPasscodeModel;
import ru.dramerex.android.feature.passcode.show.router.ShowPasscodeRouter;

public final class ShowPasscodePresenter_Factory implements Factory<ShowPasscodePresenter> {
  private final Provider<ShowPasscodeModel> modelProvider;

  private final Provider<ShowPasscodeRouter> routerProvider;

  private final Provider<TokenStorage> tokenStorageProvider;

  private final Provider<ErrorHandlerFactory> errorHandlerFactoryProvider;

  /**
   * The providers are stored without null checks, and create only forwards to this constructor.
   */
  public ShowPasscodePresenter_Factory(
      Provider<ShowPasscodeModel> modelProvider,
      Provider<ShowPasscodeRouter> routerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    this.modelProvider = modelProvider;
    this.routerProvider = routerProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.errorHandlerFactoryProvider = errorHandlerFactoryProvider;
  }

  /**
   * Construction comes before injection, in the same order as the component uses. A presenter made
   * by newInstance alone has no router, token storage or error handler factory.
   */
  @Override
  public ShowPasscodePresenter get() {
    ShowPasscodePresenter instance = newInstance(modelProvider.get());
    BaseRoutingPresenter_MembersInjector.injectRouter(instance, routerProvider.get());
    BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, tokenStorageProvider.get());
    BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactoryProvider.get());
    return instance;
  }

  public static ShowPasscodePresenter_Factory create(
      Provider<ShowPasscodeModel> modelProvider,
      Provider<ShowPasscodeRouter> routerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    return new ShowPasscodePresenter_Factory(modelProvider, routerProvider, tokenStorageProvider, errorHandlerFactoryProvider);
  }

  public static ShowPasscodePresenter newInstance(ShowPasscodeModel model) {
    return new ShowPasscodePresenter(model);
  }
}
