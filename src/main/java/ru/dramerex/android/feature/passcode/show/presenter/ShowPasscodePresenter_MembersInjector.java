/*
 * Sets the router, token storage and error handler factory on an existing ShowPasscodePresenter.
 * Each member is handed to BaseRoutingPresenter_MembersInjector, and every injectMembers call
 * takes a fresh value from each provider. The model is not part of this because it reaches the
 * presenter only through its constructor.
 */
package ru.dramerex.android.feature.passcode.show.presenter;

import dagger.MembersInjector;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter_MembersInjector;
import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.errorhandler.ErrorHandlerFactory;
import ru.dramerex.android.feature.passcode.show.router.ShowPasscodeRouter;

public final class ShowPasscodePresenter_MembersInjector implements MembersInjector<ShowPasscodePresenter> {
  private final Provider<ShowPasscodeRouter> routerProvider;

  private final Provider<TokenStorage> tokenStorageProvider;

  private final Provider<ErrorHandlerFactory> errorHandlerFactoryProvider;

  public ShowPasscodePresenter_MembersInjector(
      Provider<ShowPasscodeRouter> routerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    this.routerProvider = routerProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.errorHandlerFactoryProvider = errorHandlerFactoryProvider;
  }

  /**
   * Returns the MembersInjector interface type, so callers depend only on injectMembers and not on
   * this class.
   */
  public static MembersInjector<ShowPasscodePresenter> create(
      Provider<ShowPasscodeRouter> routerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    return new ShowPasscodePresenter_MembersInjector(routerProvider, tokenStorageProvider, errorHandlerFactoryProvider);
  }

  /**
   * These are the same three steps, in the same order, that ShowPasscodePresenter_Factory.get runs
   * after construction. The instance must already be constructed.
   */
  @Override
  public void injectMembers(ShowPasscodePresenter instance) {
    BaseRoutingPresenter_MembersInjector.injectRouter(instance, routerProvider.get());
    BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, tokenStorageProvider.get());
    BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactoryProvider.get());
  }
}
