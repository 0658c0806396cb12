/*
 * Supplies the loyalty club points presenter from four providers. get() passes the model to the
 * constructor, then sets the router, token storage and error handler factory through the base
 * presenter's injector, asking each provider once per call. Whether presenters share those objects
 * therefore depends on the providers themselves. newInstance only constructs, so callers using it
 * must set the three fields themselves, as the component does.
 */
package ru.dramerex.android.feature.club.points.fragment.presenter;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter_MembersInjector;
import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.errorhandler.ErrorHandlerFactory;
import ru.dramerex.android.feature.club.points.fragment.di.LoyaltyClubPointsModel;
import ru.dramerex.android.feature.club.points.fragment.router.LoyaltyClubPointsWebViewFragmentRouter;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class LoyaltyClubPointsWebViewFragmentPresenter_Factory implements Factory<LoyaltyClubPointsWebViewFragmentPresenter> {
  private final Provider<LoyaltyClubPointsModel> modelProvider;

  private final Provider<LoyaltyClubPointsWebViewFragmentRouter> routerProvider;

  private final Provider<TokenStorage> tokenStorageProvider;

  private final Provider<ErrorHandlerFactory> errorHandlerFactoryProvider;

  public LoyaltyClubPointsWebViewFragmentPresenter_Factory(
      Provider<LoyaltyClubPointsModel> modelProvider,
      Provider<LoyaltyClubPointsWebViewFragmentRouter> routerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    // Providers are stored unread; nothing is resolved until get() is called.
    this.modelProvider = modelProvider;
    this.routerProvider = routerProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.errorHandlerFactoryProvider = errorHandlerFactoryProvider;
  }

  @Override
  public LoyaltyClubPointsWebViewFragmentPresenter get() {
    // The model is the only constructor argument, so it is available before any field is set.
    LoyaltyClubPointsWebViewFragmentPresenter instance = newInstance(modelProvider.get());
    // The fields are set after construction, so they are still empty while the constructor runs.
    BaseRoutingPresenter_MembersInjector.injectRouter(instance, routerProvider.get());
    BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, tokenStorageProvider.get());
    BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactoryProvider.get());
    return instance;
  }

  public static LoyaltyClubPointsWebViewFragmentPresenter_Factory create(
      Provider<LoyaltyClubPointsModel> modelProvider,
      Provider<LoyaltyClubPointsWebViewFragmentRouter> routerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    // Each call builds a new factory; no instance is shared between callers.
    return new LoyaltyClubPointsWebViewFragmentPresenter_Factory(modelProvider, routerProvider, tokenStorageProvider, errorHandlerFactoryProvider);
  }

  public static LoyaltyClubPointsWebViewFragmentPresenter newInstance(
      LoyaltyClubPointsModel model) {
    // Skips field injection entirely; the presenter comes back with no router, token storage or
    // error handler factory.
    return new LoyaltyClubPointsWebViewFragmentPresenter(model);
  }
}
