/*
 * Sets the router, token storage and error handler factory on an already constructed
 * SelectedRestaurantDialogPresenter. Each assignment is delegated to
 * BaseRoutingPresenter_MembersInjector. The providers are held from construction and queried on
 * every injectMembers call. Injecting the same presenter twice thus gives it new objects unless
 * the providers return shared ones.
 */
package ru.dramerex.android.feature.dashboard.fragment.menu.dialog.selectrestaurant.presenter;

import dagger.MembersInjector;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter_MembersInjector;
import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.errorhandler.ErrorHandlerFactory;
import ru.dramerex.android.feature.dashboard.fragment.menu.dialog.selectrestaurant.router.SelectedRestaurantDialogRouter;

public final class SelectedRestaurantDialogPresenter_MembersInjector implements MembersInjector<SelectedRestaurantDialogPresenter> {
  private final Provider<SelectedRestaurantDialogRouter> routerProvider;

  private final Provider<TokenStorage> tokenStorageProvider;

  private final Provider<ErrorHandlerFactory> errorHandlerFactoryProvider;

  public SelectedRestaurantDialogPresenter_MembersInjector(
      Provider<SelectedRestaurantDialogRouter> routerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    this.routerProvider = routerProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.errorHandlerFactoryProvider = errorHandlerFactoryProvider;
  }

  /**
   * Returned as the MembersInjector interface, so callers depend only on injectMembers.
   */
  public static MembersInjector<SelectedRestaurantDialogPresenter> create(
      Provider<SelectedRestaurantDialogRouter> routerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    return new SelectedRestaurantDialogPresenter_MembersInjector(routerProvider, tokenStorageProvider, errorHandlerFactoryProvider);
  }

  @Override
  public void injectMembers(SelectedRestaurantDialogPresenter instance) {
    // The order is router, then token storage, then error handler factory, the same as in the
    // presenter factory. State set by the constructor is not touched.
    BaseRoutingPresenter_MembersInjector.injectRouter(instance, routerProvider.get());
    BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, tokenStorageProvider.get());
    BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactoryProvider.get());
  }
}
