/*
 * Produces StoriesPresenter objects from five providers: the model and references interactor go to
 * the constructor, while the router, token storage and error handler factory are set afterwards
 * through the base routing presenter's injector. create and the constructor only store the
 * providers; no provider is queried until get runs.
 */
package ru.dramerex.android.feature.stories.presenter;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter_MembersInjector;
import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.errorhandler.ErrorHandlerFactory;
import ru.dramerex.android.feature.stories.di.StoriesModel;
import ru.dramerex.android.feature.stories.router.StoriesRouter;
import ru.dramerex.android.v2.state.ReferencesInteractor;

public final class StoriesPresenter_Factory implements Factory<StoriesPresenter> {
  private final Provider<StoriesModel> modelProvider;

  private final Provider<ReferencesInteractor> referencesInteractorProvider;

  private final Provider<StoriesRouter> routerProvider;

  private final Provider<TokenStorage> tokenStorageProvider;

  private final Provider<ErrorHandlerFactory> errorHandlerFactoryProvider;

  public StoriesPresenter_Factory(Provider<StoriesModel> modelProvider,
      Provider<ReferencesInteractor> referencesInteractorProvider,
      Provider<StoriesRouter> routerProvider, Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    this.modelProvider = modelProvider;
    this.referencesInteractorProvider = referencesInteractorProvider;
    this.routerProvider = routerProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.errorHandlerFactoryProvider = errorHandlerFactoryProvider;
  }

  @Override
  public StoriesPresenter get() {
    // Construction must come first because the three remaining fields can only be set on an
    // existing instance; each get queries every provider again, so sharing between presenters
    // depends on the providers.
    StoriesPresenter instance = newInstance(modelProvider.get(), referencesInteractorProvider.get());
    BaseRoutingPresenter_MembersInjector.injectRouter(instance, routerProvider.get());
    BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, tokenStorageProvider.get());
    BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactoryProvider.get());
    return instance;
  }

  public static StoriesPresenter_Factory create(Provider<StoriesModel> modelProvider,
      Provider<ReferencesInteractor> referencesInteractorProvider,
      Provider<StoriesRouter> routerProvider, Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    return new StoriesPresenter_Factory(modelProvider, referencesInteractorProvider, routerProvider, tokenStorageProvider, errorHandlerFactoryProvider);
  }

  /**
   * Builds a presenter from its constructor arguments alone; callers such as the stories component
   * must then set the router, token storage and error handler factory themselves.
   */
  public static StoriesPresenter newInstance(StoriesModel model,
      ReferencesInteractor referencesInteractor) {
    return new StoriesPresenter(model, referencesInteractor);
  }
}
