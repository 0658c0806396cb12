/*
 * Fills the router, token storage and error handler factory of an already constructed
 * SpecialMenuNewOrderDialogPresenter, taking one value from each provider per injectMembers()
 * call. It neither creates the presenter nor supplies its StorageBeforeAuthorization, which only
 * the constructor receives. The work matches the second stage of
 * SpecialMenuNewOrderDialogPresenter_Factory.get().
 */
package ru.dramerex.android.feature.specialmenu.neworderdialog.presenter;

import dagger.MembersInjector;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter_MembersInjector;
import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.errorhandler.ErrorHandlerFactory;
import ru.dramerex.android.feature.specialmenu.neworderdialog.router.SpecialMenuNewOrderDialogRouter;

public final class SpecialMenuNewOrderDialogPresenter_MembersInjector implements MembersInjector<SpecialMenuNewOrderDialogPresenter> {
  private final Provider<SpecialMenuNewOrderDialogRouter> routerProvider;

  private final Provider<TokenStorage> tokenStorageProvider;

  private final Provider<ErrorHandlerFactory> errorHandlerFactoryProvider;

  public SpecialMenuNewOrderDialogPresenter_MembersInjector(
      Provider<SpecialMenuNewOrderDialogRouter> routerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    this.routerProvider = routerProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.errorHandlerFactoryProvider = errorHandlerFactoryProvider;
  }

  /**
   * Exposed as the MembersInjector interface, so callers depend only on injectMembers().
   */
  public static MembersInjector<SpecialMenuNewOrderDialogPresenter> create(
      Provider<SpecialMenuNewOrderDialogRouter> routerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    return new SpecialMenuNewOrderDialogPresenter_MembersInjector(routerProvider, tokenStorageProvider, errorHandlerFactoryProvider);
  }

  @Override
  public void injectMembers(SpecialMenuNewOrderDialogPresenter instance) {
    // Uses BaseRoutingPresenter_MembersInjector's setters, so the same three members are written
    // as for any routing presenter. Calling this again overwrites them with fresh provider values.
    BaseRoutingPresenter_MembersInjector.injectRouter(instance, routerProvider.get());
    BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, tokenStorageProvider.get());
    BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactoryProvider.get());
  }
}
