/*
 * Fills in the inherited members of a ScanPasscodePresenter that has already been constructed. It
 * holds providers for the router, TokenStorage and ErrorHandlerFactory. injectMembers passes each
 * one to BaseRoutingPresenter_MembersInjector, the same three steps that
 * ScanPasscodePresenter_Factory.get() performs after construction.
 */
package ru.dramerex.android.feature.passcode.scan.presenter;

import dagger.MembersInjector;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter_MembersInjector;
import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.errorhandler.ErrorHandlerFactory;
import ru.dramerex.android.feature.passcode.scan.router.ScanPasscodeRouter;

public final class ScanPasscodePresenter_MembersInjector implements MembersInjector<ScanPasscodePresenter> {
  private final Provider<ScanPasscodeRouter> routerProvider;

  private final Provider<TokenStorage> tokenStorageProvider;

  private final Provider<ErrorHandlerFactory> errorHandlerFactoryProvider;

  public ScanPasscodePresenter_MembersInjector(Provider<ScanPasscodeRouter> routerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    this.routerProvider = routerProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.errorHandlerFactoryProvider = errorHandlerFactoryProvider;
  }

  /**
   * Returns the injector typed as MembersInjector, so callers depend only on that interface; every
   * call makes a new injector.
   */
  public static MembersInjector<ScanPasscodePresenter> create(
      Provider<ScanPasscodeRouter> routerProvider, Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    return new ScanPasscodePresenter_MembersInjector(routerProvider, tokenStorageProvider, errorHandlerFactoryProvider);
  }

  @Override
  public void injectMembers(ScanPasscodePresenter instance) {
    // Each call asks every provider again, so injecting the same presenter twice requests a second
    // set of dependencies.
    BaseRoutingPresenter_MembersInjector.injectRouter(instance, routerProvider.get());
    BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, tokenStorageProvider.get());
    BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactoryProvider.get());
  }
}
