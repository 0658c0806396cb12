/*
 * Sets the three BaseRoutingPresenter members (router, token storage and error handler factory) on
 * a presenter that already exists. Each call delegates to BaseRoutingPresenter_MembersInjector, so
 * these fields are written in one place for every routing presenter. It does the same work as the
 * last three steps of CreateRecipientPresenter_Factory.get(), for callers that construct the
 * presenter themselves.
 */
package ru.dramerex.android.feature.recipient.create.presenter;

import dagger.MembersInjector;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter_MembersInjector;
import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.errorhandler.ErrorHandlerFactory;
import ru.dramerex.android.feature.recipient.create.router.CreateRecipientRouter;

public final class CreateRecipientPresenter_MembersInjector implements MembersInjector<CreateRecipientPresenter> {
  private final Provider<CreateRecipientRouter> routerProvider;

  private final Provider<TokenStorage> tokenStorageProvider;

  private final Provider<ErrorHandlerFactory> errorHandlerFactoryProvider;

  public CreateRecipientPresenter_MembersInjector(Provider<CreateRecipientRouter> routerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    this.routerProvider = routerProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.errorHandlerFactoryProvider = errorHandlerFactoryProvider;
  }

  /**
   * Returns the injector typed as the MembersInjector interface. Providers are kept as given, with
   * no null check.
   */
  public static MembersInjector<CreateRecipientPresenter> create(
      Provider<CreateRecipientRouter> routerProvider, Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    return new CreateRecipientPresenter_MembersInjector(routerProvider, tokenStorageProvider, errorHandlerFactoryProvider);
  }

  /**
   * Each call asks all three providers again, so injecting twice may give a presenter a different
   * router or storage than before, depending on the providers.
   */
  @Override
  public void injectMembers(CreateRecipientPresenter instance) {
    BaseRoutingPresenter_MembersInjector.injectRouter(instance, routerProvider.get());
    BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, tokenStorageProvider.get());
    BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactoryProvider.get());
  }
}
