/*
 * Sets the three routing members on a ClosedRestaurantDialogPresenter that has already been
 * constructed, for presenters created elsewhere. It holds providers rather than values and asks
 * each one again on every injection, so separate presenters can receive separate objects.
 */
package ru.dramerex.android.feature.dashboard.fragment.menu.dialog.closedrestaurant.presenter;

import dagger.MembersInjector;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter_MembersInjector;
import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.errorhandler.ErrorHandlerFactory;
import ru.dramerex.android.feature.dashboard.fragment.menu.dialog.closedrestaurant.router.ClosedRestaurantDialogRouter;

public final class ClosedRestaurantDialogPresenter_MembersInjector implements MembersInjector<ClosedRestaurantDialogPresenter> {
  private final Provider<ClosedRestaurantDialogRouter> routerProvider;

  private final Provider<TokenStorage> tokenStorageProvider;

  private final Provider<ErrorHandlerFactory> errorHandlerFactoryProvider;

  public ClosedRestaurantDialogPresenter_MembersInjector(
      Provider<ClosedRestaurantDialogRouter> routerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    this.routerProvider = routerProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.errorHandlerFactoryProvider = errorHandlerFactoryProvider;
  }

  /**
   * Returns the injector as the MembersInjector interface; the providers are stored as given.
   */
  public static MembersInjector<ClosedRestaurantDialogPresenter> create(
      Provider<ClosedRestaurantDialogRouter> routerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    return new ClosedRestaurantDialogPresenter_MembersInjector(routerProvider, tokenStorageProvider, errorHandlerFactoryProvider);
  }

  @Override
  public void injectMembers(ClosedRestaurantDialogPresenter instance) {
    // Each injectMembers call pulls new values from all three providers and assigns them in the
    // same order as the presenter factory, so calling it twice on one presenter injects it again
    // with whatever the providers return at that time.
    BaseRoutingPresenter_MembersInjector.injectRouter(instance, routerProvider.get());
    BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, tokenStorageProvider.get());
    BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactoryProvider.get());
  }
}
