/*
 * Fills the inherited router, token storage and error handler factory fields of a
 * CartDishCommentPresenter that has already been constructed, for instances that were not produced
 * by its factory. It sets the same three members in the same order as
 * CartDishCommentPresenter_Factory.get(), and hands each assignment to
 * BaseRoutingPresenter_MembersInjector.
 */
package ru.dramerex.android.feature.cart.comment.presenter;

import dagger.MembersInjector;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter_MembersInjector;
import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.errorhandler.ErrorHandlerFactory;
import ru.dramerex.android.feature.cart.comment.router.CartDishCommentRouter;

public final class CartDishCommentPresenter_MembersInjector implements MembersInjector<CartDishCommentPresenter> {
  /**
   * No model provider is held here: the model is a constructor argument and cannot be supplied to
   * an existing instance.
   */
  private final Provider<CartDishCommentRouter> routerProvider;

  private final Provider<TokenStorage> tokenStorageProvider;

  private final Provider<ErrorHandlerFactory> errorHandlerFactoryProvider;

  public CartDishCommentPresenter_MembersInjector(Provider<CartDishCommentRouter> routerProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    this.routerProvider = routerProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.errorHandlerFactoryProvider = errorHandlerFactoryProvider;
  }

  /**
   * Returned as the MembersInjector interface, so callers depend only on injectMembers.
   */
  public static MembersInjector<CartDishCommentPresenter> create(
      Provider<CartDishCommentRouter> routerProvider, Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    return new CartDishCommentPresenter_MembersInjector(routerProvider, tokenStorageProvider, errorHandlerFactoryProvider);

  }

  /**
   * Every call reads each provider again, so injecting the same presenter twice overwrites its
   * fields with whatever the providers return the second time.
   */
  @Override
  public void injectMembers(CartDishCommentPresenter instance) {
    BaseRoutingPresenter_MembersInjector.injectRouter(instance, routerProvider.get());
    BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, tokenStorageProvider.get());
    BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactoryProvider.get());
  }
}
