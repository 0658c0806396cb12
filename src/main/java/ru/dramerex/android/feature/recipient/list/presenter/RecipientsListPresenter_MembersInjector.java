/*
 * Sets the inherited router, token storage and error handler factory on an existing
 * RecipientsListPresenter, drawing one value from each of three providers per injectMembers call.
 * It never constructs presenters and delegates the work to the base routing presenter's static
 * injector methods. The same three steps appear in the presenter factory and in the
 * recipients-list component.
 */
package ru.dramerex.android.feature.recipient.list.presenter;

import dagger.MembersInjector;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter_MembersInjector;
import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.errorhandler.ErrorHandlerFactory;
import ru.dramerex.android.feature.recipient.list.router.RecipientsListRouter;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RecipientsListPresenter_MembersInjector implements MembersInjector<RecipientsListPresenter> {
  private final Provider<RecipientsListRouter> routerProvider;

  private final Provider<TokenStorage> tokenStorageProvider;

  private final Provider<ErrorHandlerFactory> errorHandlerFactoryProvider;

  public RecipientsListPresenter_MembersInjector(
      Provider<RecipientsListRouter> routerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    this.routerProvider = routerProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.errorHandlerFactoryProvider = errorHandlerFactoryProvider;
  }

  public static MembersInjector<RecipientsListPresenter> create(
      Provider<RecipientsListRouter> routerProvider, Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    return new RecipientsListPresenter_MembersInjector(routerProvider, tokenStorageProvider, errorHandlerFactoryProvider);
  }

  @Override
  public void injectMembers(RecipientsListPresenter instance) {
    // Each call queries every provider again, so injecting the same presenter twice can replace
    // all three fields with new objects, depending on the providers.
    BaseRoutingPresenter_MembersInjector.injectRouter(instance, routerProvider.get());
    BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, tokenStorageProvider.get());
    BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactoryProvider.get());
  }
}
