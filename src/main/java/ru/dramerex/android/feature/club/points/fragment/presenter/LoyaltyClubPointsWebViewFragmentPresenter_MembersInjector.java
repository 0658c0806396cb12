/*
 * Fills the router, token storage and error handler factory of a presenter that already exists,
 * without constructing it. injectMembers asks each provider once per call and writes through the
 * base presenter's injector, so the base class holds the fields. Unlike the presenter factory it
 * needs no model, because construction happens elsewhere. Calling it again on the same presenter
 * replaces all three values with whatever the providers return next.
 */
package ru.dramerex.android.feature.club.points.fragment.presenter;

import dagger.MembersInjector;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter_MembersInjector;
import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.errorhandler.ErrorHandlerFactory;
import ru.dramerex.android.feature.club.points.fragment.router.LoyaltyClubPointsWebViewFragmentRouter;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class LoyaltyClubPointsWebViewFragmentPresenter_MembersInjector implements MembersInjector<LoyaltyClubPointsWebViewFragmentPresenter> {
  private final Provider<LoyaltyClubPointsWebViewFragmentRouter> routerProvider;

  private final Provider<TokenStorage> tokenStorageProvider;

  private final Provider<ErrorHandlerFactory> errorHandlerFactoryProvider;

  public LoyaltyClubPointsWebViewFragmentPresenter_MembersInjector(
      Provider<LoyaltyClubPointsWebViewFragmentRouter> routerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    this.routerProvider = routerProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.errorHandlerFactoryProvider = errorHandlerFactoryProvider;
  }

  // Returns a new injector for each call, typed as the interface so callers depend only on
  // injectMembers.
  public static MembersInjector<LoyaltyClubPointsWebViewFragmentPresenter> create(
      Provider<LoyaltyClubPointsWebViewFragmentRouter> routerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    return new LoyaltyClubPointsWebViewFragmentPresenter_MembersInjector(routerProvider, tokenStorageProvider, errorHandlerFactoryProvider);
  }

  @Override
  public void injectMembers(LoyaltyClubPointsWebViewFragmentPresenter instance) {
    // Order is router, then token storage, then error handler factory; a provider that throws
    // leaves the later fields unset.
    BaseRoutingPresenter_MembersInjector.injectRouter(instance, routerProvider.get());
    BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, tokenStorageProvider.get());
    BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactoryProvider.get());
  }
}
