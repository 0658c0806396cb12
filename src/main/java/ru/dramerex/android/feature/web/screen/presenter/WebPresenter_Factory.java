/*
 * Creates fully prepared WebPresenter objects: get builds the presenter from a model and
 * analytics, then sets three more dependencies through BaseRoutingPresenter_MembersInjector. Five
 * providers are kept and each is read once per get call. newInstance only runs the constructor, so
 * a caller using it directly must still inject router, token storage and error handler itself, as
 * the component does.
 */
package ru.dramerex.android.feature.web.screen.presenter;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter_MembersInjector;
import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.errorhandler.ErrorHandlerFactory;
import ru.dramerex.android.feature.web.screen.model.WebViewModel;
import ru.dramerex.android.feature.web.screen.router.WebRouter;
import ru.dramerex.android.v2.core.analytics.AnalyticsActions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WebPresenter_Factory implements Factory<WebPresenter> {
  private final Provider<WebViewModel> modelProvider;

  private final Provider<AnalyticsActions> analyticsProvider;

  private final Provider<WebRouter> routerProvider;

  private final Provider<TokenStorage> tokenStorageProvider;

  private final Provider<ErrorHandlerFactory> errorHandlerFactoryProvider;

  public WebPresenter_Factory(Provider<WebViewModel> modelProvider,
      Provider<AnalyticsActions> analyticsProvider, Provider<WebRouter> routerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    this.modelProvider = modelProvider;
    this.analyticsProvider = analyticsProvider;
    this.routerProvider = routerProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.errorHandlerFactoryProvider = errorHandlerFactoryProvider;
  }

  @Override
  public WebPresenter get() {
    // Only model and analytics go through the constructor; the rest are set afterwards, so the
    // constructor cannot rely on router, token storage or error handler.
    WebPresenter instance = newInstance(modelProvider.get(), analyticsProvider.get());
    BaseRoutingPresenter_MembersInjector.injectRouter(instance, routerProvider.get());
    BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, tokenStorageProvider.get());
    // The three setters run in a fixed order, router, token storage, then error handler, matching
    // WebPresenter_MembersInjector; if a provider throws part way, the partly injected presenter
    // is never returned.
    BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactoryProvider.get());
    return instance;
  }

  public static WebPresenter_Factory create(Provider<WebViewModel> modelProvider,
      Provider<AnalyticsActions> analyticsProvider, Provider<WebRouter> routerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    return new WebPresenter_Factory(modelProvider, analyticsProvider, routerProvider, tokenStorageProvider, errorHandlerFactoryProvider);
  }

  public static WebPresenter newInstance(WebViewModel model, AnalyticsActions analytics) {
    return new WebPresenter(model, analytics);
  }
}
