/*
 * Fills in the router, token storage and error handler factory on a LoyaltyClubPointsPresenter
 * that already exists, drawing one value from each provider on every injectMembers call. It does
 * not touch the constructor arguments (setting storage, first-tab flag, analytics), so those must
 * already have been supplied.
 */
package ru.dramerex.android.feature.club.points.presenter;

import dagger.MembersInjector;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter_MembersInjector;
import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.errorhandler.ErrorHandlerFactory;
import ru.dramerex.android.feature.club.points.router.LoyaltyClubPointsRouter;

public final class LoyaltyClubPointsPresenter_MembersInjector implements MembersInjector<LoyaltyClubPointsPresenter> {
  private final Provider<LoyaltyClubPointsRouter> routerProvider;

  private final Provider<TokenStorage> tokenStorageProvider;

  private final Provider<ErrorHandlerFactory> errorHandlerFactoryProvider;

  public LoyaltyClubPointsPresenter_MembersInjector(
      Provider<LoyaltyClubPointsRouter> routerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    this.routerProvider = routerProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.errorHandlerFactoryProvider = errorHandlerFactoryProvider;
  }

  /**
   * The return type is the MembersInjector interface, so callers rely only on injectMembers and
   * not on this class.
   */
  public static MembersInjector<LoyaltyClubPointsPresenter> create(
      Provider<LoyaltyClubPointsRouter> routerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    return new LoyaltyClubPointsPresenter_MembersInjector(routerProvider, tokenStorageProvider, errorHandlerFactoryProvider);
  }

  @Override
  public void injectMembers(LoyaltyClubPointsPresenter instance) {
    // Uses the same setters in the same order as LoyaltyClubPointsPresenter_Factory.get(), so
    // either path leaves the presenter in the same state.
    BaseRoutingPresenter_MembersInjector.injectRouter(instance, routerProvider.get());
    BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, tokenStorageProvider.get());
    BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactoryProvider.get());
  }
}
