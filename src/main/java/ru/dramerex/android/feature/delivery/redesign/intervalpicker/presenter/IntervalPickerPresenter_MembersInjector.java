/*
 * Sets the router, TokenStorage and ErrorHandlerFactory on an existing IntervalPickerPresenter by
 * delegating to the base routing presenter's injector; it never constructs a presenter itself.
 */
package ru.dramerex.android.feature.delivery.redesign.intervalpicker.presenter;

import dagger.MembersInjector;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter_MembersInjector;
import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.errorhandler.ErrorHandlerFactory;
import ru.dramerex.android.feature.delivery.redesign.intervalpicker.router.IntervalPickerRouter;

public final class IntervalPickerPresenter_MembersInjector implements MembersInjector<IntervalPickerPresenter> {
  private final Provider<IntervalPickerRouter> routerProvider;

  private final Provider<TokenStorage> tokenStorageProvider;

  private final Provider<ErrorHandlerFactory> errorHandlerFactoryProvider;

  public IntervalPickerPresenter_MembersInjector(Provider<IntervalPickerRouter> routerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    this.routerProvider = routerProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.errorHandlerFactoryProvider = errorHandlerFactoryProvider;
  }

  /**
   * Returns the injector typed as MembersInjector, so callers depend only on the interface and
   * receive a new injector holding the three providers on each call.
   */
  public static MembersInjector<IntervalPickerPresenter> create(
      Provider<IntervalPickerRouter> routerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    return new IntervalPickerPresenter_MembersInjector(routerProvider, tokenStorageProvider, errorHandlerFactoryProvider);
  }

  @Override
  public void injectMembers(IntervalPickerPresenter instance) {
    // Each call reads all three providers again, in the same order as
    // IntervalPickerPresenter_Factory.get(), so both paths set the presenter's routing members the
    // same way.
    BaseRoutingPresenter_MembersInjector.injectRouter(instance, routerProvider.get());
    BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, tokenStorageProvider.get());
    BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactoryProvider.get());
  }
}
