/*
 * Builds AboutPresenter objects in two stages. The constructor receives the context, build
 * wrapper, mapper and web view model factory, and then the router, token storage and error handler
 * factory are set through BaseRoutingPresenter_MembersInjector. Each dependency comes from its own
 * Provider and is queried afresh on every get call. create only stores the seven providers, so
 * nothing is resolved until get runs.
 */
package ru.dramerex.android.feature.about.presenter;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.build.BuildWrapper;
import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter_MembersInjector;
import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.errorhandler.ErrorHandlerFactory;
import ru.dramerex.android.feature.about.mapper.AboutMapper;
import ru.dramerex.android.feature.about.router.AboutRouter;
import ru.dramerex.android.feature.web.screen.factory.WebViewModelFactory;

public final class AboutPresenter_Factory implements Factory<AboutPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<BuildWrapper> buildWrapperProvider;

  private final Provider<AboutMapper> mapperProvider;

  private final Provider<WebViewModelFactory> webViewModelFactoryProvider;

  /**
   * The router, token storage and error handler factory providers are used only after construction
   * and are never passed to the constructor.
   */
  private final Provider<AboutRouter> routerProvider;

  private final Provider<TokenStorage> tokenStorageProvider;

  private final Provider<ErrorHandlerFactory> errorHandlerFactoryProvider;

  public AboutPresenter_Factory(Provider<Context> contextProvider,
      Provider<BuildWrapper> buildWrapperProvider, Provider<AboutMapper> mapperProvider,
      Provider<WebViewModelFactory> webViewModelFactoryProvider,
      Provider<AboutRouter> routerProvider, Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    this.contextProvider = contextProvider;
    this.buildWrapperProvider = buildWrapperProvider;
    this.mapperProvider = mapperProvider;
    this.webViewModelFactoryProvider = webViewModelFactoryProvider;
    this.routerProvider = routerProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.errorHandlerFactoryProvider = errorHandlerFactoryProvider;
  }

  @Override
  public AboutPresenter get() {
    // Construction comes first, so the three injected members are absent while the AboutPresenter
    // constructor runs, and that constructor cannot rely on them.
    AboutPresenter instance = newInstance(contextProvider.get(), buildWrapperProvider.get(), mapperProvider.get(), webViewModelFactoryProvider.get());
    // The injections run in the order router, token storage, error handler factory. Each provider
    // is asked once per get call, so one presenter receives one value of each.
    BaseRoutingPresenter_MembersInjector.injectRouter(instance, routerProvider.get());
    BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, tokenStorageProvider.get());
    BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactoryProvider.get());
    return instance;
  }

  public static AboutPresenter_Factory create(Provider<Context> contextProvider,
      Provider<BuildWrapper> buildWrapperProvider, Provider<AboutMapper> mapperProvider,
      Provider<WebViewModelFactory> webViewModelFactoryProvider,
      Provider<AboutRouter> routerProvider, Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    return new AboutPresenter_Factory(contextProvider, buildWrapperProvider, mapperProvider, webViewModelFactoryProvider, routerProvider, tokenStorageProvider, errorHandlerFactoryProvider);
  }

  /**
   * Calls the constructor only. A presenter built here lacks its router, token storage and error
   * handler factory until something such as AboutPresenter_MembersInjector sets them.
   */
  public static AboutPresenter newInstance(Context context, BuildWrapper buildWrapper,
      AboutMapper mapper, WebViewModelFactory webViewModelFactory) {
    return new AboutPresenter(context, buildWrapper, mapper, webViewModelFactory);
  }
}
