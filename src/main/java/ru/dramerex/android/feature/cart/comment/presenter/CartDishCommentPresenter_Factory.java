/*
 * Builds CartDishCommentPresenter instances for Dagger: the model goes through the constructor,
 * while the router, token storage and error handler factory are set afterwards through the base
 * routing presenter's member injector. Each get() call resolves all four providers and yields a
 * new presenter, so any sharing of those dependencies depends only on how the providers themselves
 * are scoped.
 */
package ru.dramerex.android.feature.cart.comment.presenter;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter_MembersInjector;
import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.errorhandler.ErrorHandlerFactory;
import ru.dramerex.android.feature.cart.comment.di.CartDishCommentModel;
import ru.dramerex.android.feature.cart.comment.router.CartDishCommentRouter;

public final class CartDishCommentPresenter_Factory implements Factory<CartDishCommentPresenter> {
  private final Provider<CartDishCommentModel> modelProvider;

  private final Provider<CartDishCommentRouter> routerProvider;

  private final Provider<TokenStorage> tokenStorageProvider;

  private final Provider<ErrorHandlerFactory> errorHandlerFactoryProvider;

  public CartDishCommentPresenter_Factory(Provider<CartDishCommentModel> modelProvider,
      Provider<CartDishCommentRouter> routerProvider, Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    this.modelProvider = modelProvider;
    this.routerProvider = routerProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.errorHandlerFactoryProvider = errorHandlerFactoryProvider;
  }

  /**
   * Order matters: the presenter must exist before its inherited fields can be set, so
   * construction comes first and the three injections follow, with each provider read exactly once
   * per call.
   */
  @Override
  public CartDishCommentPresenter get() {
    CartDishCommentPresenter instance = newInstance(modelProvider.get());
    BaseRoutingPresenter_MembersInjector.injectRouter(instance, routerProvider.get());
    BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, tokenStorageProvider.get());
    BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactoryProvider.get());
    return instance;
  }

  public static CartDishCommentPresenter_Factory create(Provider<CartDishCommentModel> modelProvider,
      Provider<CartDishCommentRouter> routerProvider, Provider<TokenStorage> tokenStorageProvider,
      Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
    return new CartDishCommentPresenter_Factory(modelProvider, routerProvider, tokenStorageProvider, errorHandlerFactoryProvider);
  }

  /**
   * Runs only the constructor, so a presenter obtained here has no router, token storage or error
   * handler factory until something injects them.
   */
  public static CartDishCommentPresenter newInstance(CartDishCommentModel model) {
    return new CartDishCommentPresenter(model);
  }
}
