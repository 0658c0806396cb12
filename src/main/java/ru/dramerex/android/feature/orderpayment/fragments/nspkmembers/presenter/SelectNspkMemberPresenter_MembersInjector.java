/*
 * Fills in the router, token storage and error handler factory of a SelectNspkMemberPresenter that
 * already exists, for when the presenter was not built through SelectNspkMemberPresenter_Factory.
 * It only sets members declared on the base routing presenter. The model and SbpHelper must
 * already have been passed to the constructor.
 */
package ru.dramerex.android.feature.orderpayment.fragments.nspkmembers.presenter;

import dagger.MembersInjector;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter_MembersInjector;
import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.errorhandler.ErrorHandlerFactory;
import ru.dramerex.android.feature.orderpayment.fragments.nspkmembers.router.SelectNspkMemberRouter;

public final class SelectNspkMemberPresenter_MembersInjector implements MembersInjector<SelectNspkMemberPresenter> {
  private final Provider<SelectNspkMemberRouter> routerProvider;

  private final Provider<TokenStorage> tokenStorageProvider;

  private final Provider<ErrorHandlerFactory> errorHandlerFactoryProvider;

  public SelectNspkMemberPresenter_MembersInjector(
      Provider<SelectNspkMemberRouter> routerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    this.routerProvider = routerProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.errorHandlerFactoryProvider = errorHandlerFactoryProvider;
  }

  public static MembersInjector<SelectNspkMemberPresenter> create(
      Provider<SelectNspkMemberRouter> routerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    return new SelectNspkMemberPresenter_MembersInjector(routerProvider, tokenStorageProvider, errorHandlerFactoryProvider);
  }

  @Override
  public void injectMembers(SelectNspkMemberPresenter instance) {
    // Each call asks every provider again. Injecting the same presenter twice can therefore set a
    // different router, token storage and error handler factory, unless the providers are scoped.
    BaseRoutingPresenter_MembersInjector.injectRouter(instance, routerProvider.get());
    BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, tokenStorageProvider.get());
    BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactoryProvider.get());
  }
}
