/*
 * Fills the router, token storage and error handler factory of an AboutPresenter that already
 * exists, handing each field to BaseRoutingPresenter_MembersInjector. The providers are stored at
 * creation and queried only inside injectMembers, so each call draws fresh values from them.
 */
package ru.dramerex.android.feature.about.presenter;

import dagger.MembersInjector;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter_MembersInjector;
import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.errorhandler.ErrorHandlerFactory;
import ru.dramerex.android.feature.about.router.AboutRouter;

public final class AboutPresenter_MembersInjector implements MembersInjector<AboutPresenter> {
  private final Provider<AboutRouter> routerProvider;

  private final Provider<TokenStorage> tokenStorageProvider;

  private final Provider<ErrorHandlerFactory> errorHandlerFactoryProvider;

  public AboutPresenter_MembersInjector(Provider<AboutRouter> routerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    this.routerProvider = routerProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.errorHandlerFactoryProvider = errorHandlerFactoryProvider;
  }

  /**
   * Returns the MembersInjector interface type, so callers depend only on injectMembers.
   */
  public static MembersInjector<AboutPresenter> create(
      Provider<AboutRouter> routerProvider, Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    return new AboutPresenter_MembersInjector(routerProvider, tokenStorageProvider, errorHandlerFactoryProvider);
  }

  @Override
  public void injectMembers(AboutPresenter instance) {
    // Uses the same order as AboutPresenter_Factory.get, router first, so a presenter receives the
    // same three members in the same sequence whichever path built it.
    BaseRoutingPresenter_MembersInjector.injectRouter(instance, routerProvider.get());
    BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, tokenStorageProvider.get());
    BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactoryProvider.get());
  }
}
