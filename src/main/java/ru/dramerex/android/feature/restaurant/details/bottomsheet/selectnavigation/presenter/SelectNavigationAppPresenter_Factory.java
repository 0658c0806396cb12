/*
 * Creates SelectNavigationAppPresenter objects from five providers. get first builds the presenter
 * through newInstance with the model and the generator. It then fills the inherited router, token
 * storage and error handler factory fields through the static setters of
 * BaseRoutingPresenter_MembersInjector. Providers are read on every get call, so each presenter
 * receives whatever its providers return at that time.
 */
package ru.dramerex.android.feature.restaurant.details.bottomsheet.selectnavigation.presenter;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter_MembersInjector;
import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.errorhandler.ErrorHandlerFactory;
import ru.dramerex.android.feature.restaurant.details.bottomsheet.selectnavigation.bottomsheet.SelectNavigationAppModel;
import ru.dramerex.android.feature.restaurant.details.bottomsheet.selectnavigation.generator.NavigationAppsGenerator;
import ru.dramerex.android.feature.restaurant.details.bottomsheet.selectnavigation.router.SelectNavigationAppRouter;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SelectNavigationAppPresenter_Factory implements Factory<SelectNavigationAppPresenter> {
  private final Provider<SelectNavigationAppModel> modelProvider;

  private final Provider<NavigationAppsGenerator> uriGeneratorProvider;

  private final Provider<SelectNavigationAppRouter> routerProvider;

  private final Provider<TokenStorage> tokenStorageProvider;

  private final Provider<ErrorHandlerFactory> errorHandlerFactoryProvider;

  public SelectNavigationAppPresenter_Factory(Provider<SelectNavigationAppModel> modelProvider,
      Provider<NavigationAppsGenerator> uriGeneratorProvider,
      Provider<SelectNavigationAppRouter> routerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    this.modelProvider = modelProvider;
    this.uriGeneratorProvider = uriGeneratorProvider;
    this.routerProvider = routerProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.errorHandlerFactoryProvider = errorHandlerFactoryProvider;
  }

  @Override
  public SelectNavigationAppPresenter get() {
    // Construction must come first because the three injected fields belong to the instance; they
    // stay unset until the following lines run.
    SelectNavigationAppPresenter instance = newInstance(modelProvider.get(), uriGeneratorProvider.get());
    // Same order as the members injector uses: router, then token storage, then error handler
    // factory.
    BaseRoutingPresenter_MembersInjector.injectRouter(instance, routerProvider.get());
    BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, tokenStorageProvider.get());
    BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactoryProvider.get());
    return instance;
  }

  // Only wraps the providers; no provider is asked for a value until get is called.
  public static SelectNavigationAppPresenter_Factory create(
      Provider<SelectNavigationAppModel> modelProvider,
      Provider<NavigationAppsGenerator> uriGeneratorProvider,
      Provider<SelectNavigationAppRouter> routerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    return new SelectNavigationAppPresenter_Factory(modelProvider, uriGeneratorProvider, routerProvider, tokenStorageProvider, errorHandlerFactoryProvider);
  }

  // Builds a presenter from its constructor arguments alone. Callers who take this path must fill
  // the three routing fields themselves, as the component does.
  public static SelectNavigationAppPresenter newInstance(SelectNavigationAppModel model,
      NavigationAppsGenerator uriGenerator) {
    return new SelectNavigationAppPresenter(model, uriGenerator);
  }
}
