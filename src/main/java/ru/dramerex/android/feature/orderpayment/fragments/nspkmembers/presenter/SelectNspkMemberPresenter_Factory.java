/*
 * Builds SelectNspkMemberPresenter objects for Dagger in two stages. The model and SbpHelper go to
 * the constructor, and then the router, token storage and error handler factory are set on the
 * base presenter through BaseRoutingPresenter_MembersInjector. Each get() pulls a value from every
 * provider again, so whether the pieces are shared between presenters depends on how those
 * providers are scoped.
 */
package ru.dramerex.android.feature.orderpayment.fragments.nspkmembers.presenter;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter_MembersInjector;
import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.errorhandler.ErrorHandlerFactory;
import ru.dramerex.android.feature.orderpayment.fragments.nspkmembers.di.SelectNspkMemberModel;
import ru.dramerex.android.feature.orderpayment.fragments.nspkmembers.router.SelectNspkMemberRouter;
import ru.dramerex.android.feature.orderpayment.spb.SbpHelper;

public final class SelectNspkMemberPresenter_Factory implements Factory<SelectNspkMemberPresenter> {
  private final Provider<SelectNspkMemberModel> modelProvider;

  private final Provider<SbpHelper> sbpHelperProvider;

  private final Provider<SelectNspkMemberRouter> routerProvider;

  private final Provider<TokenStorage> tokenStorageProvider;

  private final Provider<ErrorHandlerFactory> errorHandlerFactoryProvider;

  public SelectNspkMemberPresenter_Factory(Provider<SelectNspkMemberModel> modelProvider,
      Provider<SbpHelper> sbpHelperProvider, Provider<SelectNspkMemberRouter> routerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    this.modelProvider = modelProvider;
    this.sbpHelperProvider = sbpHelperProvider;
    this.routerProvider = routerProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.errorHandlerFactoryProvider = errorHandlerFactoryProvider;
  }

  @Override
  public SelectNspkMemberPresenter get() {
    // Construction comes first because the three setter injections below need an existing
    // instance. A caller that uses newInstance alone gets a presenter whose router, token storage
    // and error handler factory are still unset.
    SelectNspkMemberPresenter instance = newInstance(modelProvider.get(), sbpHelperProvider.get());
    BaseRoutingPresenter_MembersInjector.injectRouter(instance, routerProvider.get());
    BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, tokenStorageProvider.get());
    BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactoryProvider.get());
    return instance;
  }

  /**
   * Unlike the no-argument factories, which share one instance, this returns a new factory on each
   * call.
   */
  public static SelectNspkMemberPresenter_Factory create(
      Provider<SelectNspkMemberModel> modelProvider, Provider<SbpHelper> sbpHelperProvider,
      Provider<SelectNspkMemberRouter> routerProvider, Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    return new SelectNspkMemberPresenter_Factory(modelProvider, sbpHelperProvider, routerProvider, tokenStorageProvider, errorHandlerFactoryProvider);
  }

  /**
   * Builds only the constructor part. It is used by get() and by callers that inject the remaining
   * members themselves.
   */
  public static SelectNspkMemberPresenter newInstance(SelectNspkMemberModel model,
      SbpHelper sbpHelper) {
    return new SelectNspkMemberPresenter(model, sbpHelper);
  }
}
