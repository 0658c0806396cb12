/*
 * Completes a SpecialMenuTimeDialogPresenter that already exists by passing it a router, token
 * storage and error handler factory through BaseRoutingPresenter_MembersInjector. It never
 * constructs the presenter itself. Each injectMembers call reads each of the three providers once.
 */
package ru.dramerex.android.feature.specialmenu.timedialog.presenter;

import dagger.MembersInjector;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter_MembersInjector;
import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.errorhandler.ErrorHandlerFactory;
import ru.dramerex.android.feature.specialmenu.timedialog.router.SpecialMenuTimeDialogRouter;

public final class SpecialMenuTimeDialogPresenter_MembersInjector implements MembersInjector<SpecialMenuTimeDialogPresenter> {
  private final Provider<SpecialMenuTimeDialogRouter> routerProvider;

  private final Provider<TokenStorage> tokenStorageProvider;

  private final Provider<ErrorHandlerFactory> errorHandlerFactoryProvider;

  public SpecialMenuTimeDialogPresenter_MembersInjector(
      Provider<SpecialMenuTimeDialogRouter> routerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    this.routerProvider = routerProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.errorHandlerFactoryProvider = errorHandlerFactoryProvider;
  }

  public static MembersInjector<SpecialMenuTimeDialogPresenter> create(
      Provider<SpecialMenuTimeDialogRouter> routerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    return new SpecialMenuTimeDialogPresenter_MembersInjector(routerProvider, tokenStorageProvider, errorHandlerFactoryProvider);
  }

  @Override
  public void injectMembers(SpecialMenuTimeDialogPresenter instance) {
    // Order is router, then token storage, then error handler factory, the same order
    // SpecialMenuTimeDialogPresenter_Factory.get uses after construction.
    BaseRoutingPresenter_MembersInjector.injectRouter(instance, routerProvider.get());
    BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, tokenStorageProvider.get());
    BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactoryProvider.get());
  }
}
