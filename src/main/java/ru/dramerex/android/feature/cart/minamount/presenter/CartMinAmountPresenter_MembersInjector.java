/*
 * Fills the three fields that CartMinAmountPresenter takes from its routing base presenter, on an
 * instance that already exists, drawing each value from a provider. It performs the same injection
 * steps as CartMinAmountPresenter_Factory.get(), but does not construct the presenter and does not
 * need the model.
 */
package ru.dramerex.android.feature.cart.minamount.presenter;

import dagger.MembersInjector;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter_MembersInjector;
import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.errorhandler.ErrorHandlerFactory;
import ru.dramerex.android.feature.cart.minamount.router.CartMinAmountRouter;

public final class CartMinAmountPresenter_MembersInjector implements MembersInjector<CartMinAmountPresenter> {
    private final Provider<CartMinAmountRouter> routerProvider;
    private final Provider<TokenStorage> tokenStorageProvider;
    private final Provider<ErrorHandlerFactory> errorHandlerFactoryProvider;

    public CartMinAmountPresenter_MembersInjector(
            final Provider<CartMinAmountRouter> routerProvider,
            final Provider<TokenStorage> tokenStorageProvider,
            final Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
        this.routerProvider = routerProvider;
        this.tokenStorageProvider = tokenStorageProvider;
        this.errorHandlerFactoryProvider = errorHandlerFactoryProvider;
    }

    public static MembersInjector<CartMinAmountPresenter> create(
            final Provider<CartMinAmountRouter> routerProvider,
            final Provider<TokenStorage> tokenStorageProvider,
            final Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
        return new CartMinAmountPresenter_MembersInjector(routerProvider, tokenStorageProvider,
                errorHandlerFactoryProvider);
    }

    @Override
    public void injectMembers(final CartMinAmountPresenter instance) {
        // Providers are read on every call, so injecting the same presenter twice replaces its
        // router, token storage and error handler factory. The order matches the factory's get().
        BaseRoutingPresenter_MembersInjector.injectRouter(instance, this.routerProvider.get());
        BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, this.tokenStorageProvider.get());
        BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(instance, this.errorHandlerFactoryProvider.get());
    }
}
