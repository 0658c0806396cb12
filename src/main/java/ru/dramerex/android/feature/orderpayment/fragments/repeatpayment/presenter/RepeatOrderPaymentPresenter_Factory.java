/*
 * Builds RepeatOrderPaymentPresenter objects for Dagger in two steps: it constructs the presenter
 * with no arguments, then sets its router, token storage and error handler factory through
 * BaseRoutingPresenter_MembersInjector. The values come from the three providers the factory
 * holds. Each get asks every provider again, so whether presenters share these dependencies
 * depends on the providers passed in.
 */
package ru.dramerex.android.feature.orderpayment.fragments.repeatpayment.presenter;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter_MembersInjector;
import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.errorhandler.ErrorHandlerFactory;
import ru.dramerex.android.feature.orderpayment.fragments.repeatpayment.router.RepeatOrderPaymentRouter;

public final class RepeatOrderPaymentPresenter_Factory implements Factory<RepeatOrderPaymentPresenter> {
  /**
   * Providers are stored rather than values, so each presenter receives whatever the provider
   * yields at the moment get runs.
   */
  private final Provider<RepeatOrderPaymentRouter> routerProvider;

  private final Provider<TokenStorage> tokenStorageProvider;

  private final Provider<ErrorHandlerFactory> errorHandlerFactoryProvider;

  public RepeatOrderPaymentPresenter_Factory(Provider<RepeatOrderPaymentRouter> routerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    this.routerProvider = routerProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.errorHandlerFactoryProvider = errorHandlerFactoryProvider;
  }

  @Override
  public RepeatOrderPaymentPresenter get() {
    // The constructor takes nothing, so the presenter is incomplete until the three inject calls
    // below have run.
    RepeatOrderPaymentPresenter instance = newInstance();
    BaseRoutingPresenter_MembersInjector.injectRouter(instance, routerProvider.get());
    BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, tokenStorageProvider.get());
    BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactoryProvider.get());
    return instance;
  }

  public static RepeatOrderPaymentPresenter_Factory create(
      Provider<RepeatOrderPaymentRouter> routerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    return new RepeatOrderPaymentPresenter_Factory(routerProvider, tokenStorageProvider, errorHandlerFactoryProvider);
  }

  /**
   * Returns a bare presenter with no router, token storage or error handler set; the caller must
   * inject them before use.
   */
  public static RepeatOrderPaymentPresenter newInstance() {
    return new RepeatOrderPaymentPresenter();
  }
}
