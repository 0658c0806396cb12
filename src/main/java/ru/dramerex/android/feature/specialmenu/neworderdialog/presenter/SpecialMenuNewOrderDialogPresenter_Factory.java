/*
 * Builds SpecialMenuNewOrderDialogPresenter in two stages. The constructor takes only
 * StorageBeforeAuthorization, and afterwards the router, token storage and error handler factory
 * are set through BaseRoutingPresenter_MembersInjector. get() performs both stages using one value
 * from each of the four providers, so its callers receive a fully wired presenter. newInstance()
 * performs only the first stage and leaves the rest to the caller, as
 * DaggerSpecialMenuNewOrderDialogComponent does with its own injection method.
 */
package ru.dramerex.android.feature.specialmenu.neworderdialog.presenter;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter_MembersInjector;
import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.errorhandler.ErrorHandlerFactory;
import ru.dramerex.android.core.storage.dish.StorageBeforeAuthorization;
import ru.dramerex.android.feature.specialmenu.neworderdialog.router.SpecialMenuNewOrderDialogRouter;

public final class SpecialMenuNewOrderDialogPresenter_Factory implements Factory<SpecialMenuNewOrderDialogPresenter> {
  private final Provider<StorageBeforeAuthorization> storageBeforeAuthorizationProvider;

  private final Provider<SpecialMenuNewOrderDialogRouter> routerProvider;

  private final Provider<TokenStorage> tokenStorageProvider;

  private final Provider<ErrorHandlerFactory> errorHandlerFactoryProvider;

  public SpecialMenuNewOrderDialogPresenter_Factory(
      Provider<StorageBeforeAuthorization> storageBeforeAuthorizationProvider,
      Provider<SpecialMenuNewOrderDialogRouter> routerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    this.storageBeforeAuthorizationProvider = storageBeforeAuthorizationProvider;
    this.routerProvider = routerProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.errorHandlerFactoryProvider = errorHandlerFactoryProvider;
  }

  @Override
  public SpecialMenuNewOrderDialogPresenter get() {
    // At this point the router, token storage and error handler factory are still unset. The
    // presenter must not be used until the three lines below have run.
    SpecialMenuNewOrderDialogPresenter instance = newInstance(storageBeforeAuthorizationProvider.get());
    // These are the same three setters, in the same order, that the dialog component applies, so
    // both paths produce an equally wired presenter.
    BaseRoutingPresenter_MembersInjector.injectRouter(instance, routerProvider.get());
    BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, tokenStorageProvider.get());
    BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactoryProvider.get());
    return instance;
  }

  public static SpecialMenuNewOrderDialogPresenter_Factory create(
      Provider<StorageBeforeAuthorization> storageBeforeAuthorizationProvider,
      Provider<SpecialMenuNewOrderDialogRouter> routerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    return new SpecialMenuNewOrderDialogPresenter_Factory(storageBeforeAuthorizationProvider, routerProvider, tokenStorageProvider, errorHandlerFactoryProvider);
  }

  /**
   * Returns a presenter whose router, token storage and error handler factory are not yet set.
   */
  public static SpecialMenuNewOrderDialogPresenter newInstance(
      StorageBeforeAuthorization storageBeforeAuthorization) {
    return new SpecialMenuNewOrderDialogPresenter(storageBeforeAuthorization);
  }
}
