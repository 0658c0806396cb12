/*
 * Supplies CartMinAmountPresenter instances from four providers. get() constructs the presenter
 * from the model and then sets its router, token storage and error handler factory through
 * BaseRoutingPresenter_MembersInjector. The static newInstance only runs the constructor and
 * leaves those three fields unset. DaggerCartMinAmountComponent calls newInstance and performs the
 * field injection itself.
 */
package ru.dramerex.android.feature.cart.minamount.presenter;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter_MembersInjector;
import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.errorhandler.ErrorHandlerFactory;
import ru.dramerex.android.feature.cart.minamount.di.CartMinAmountModel;
import ru.dramerex.android.feature.cart.minamount.router.CartMinAmountRouter;

public final class CartMinAmountPresenter_Factory implements Factory<CartMinAmountPresenter> {
    private final Provider<CartMinAmountModel> modelProvider;
    private final Provider<CartMinAmountRouter> routerProvider;
    private final Provider<TokenStorage> tokenStorageProvider;
    private final Provider<ErrorHandlerFactory> errorHandlerFactoryProvider;

    public CartMinAmountPresenter_Factory(
            final Provider<CartMinAmountModel> modelProvider,
            final Provider<CartMinAmountRouter> routerProvider,
            final Provider<TokenStorage> tokenStorageProvider,
            final Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
        this.modelProvider = modelProvider;
        this.routerProvider = routerProvider;
        this.tokenStorageProvider = tokenStorageProvider;
        this.errorHandlerFactoryProvider = errorHandlerFactoryProvider;
    }

    @Override
    public CartMinAmountPresenter get() {
        // Every get() reads a value from each provider, so whether presenters share a router,
        // storage or handler factory depends entirely on the providers passed in.
        CartMinAmountPresenter instance = newInstance(this.modelProvider.get());
        BaseRoutingPresenter_MembersInjector.injectRouter(instance, this.routerProvider.get());
        BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, this.tokenStorageProvider.get());
        BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(instance, this.errorHandlerFactoryProvider.get());
        return instance;
    }

    public static CartMinAmountPresenter_Factory create(
            final Provider<CartMinAmountModel> modelProvider,
            final Provider<CartMinAmountRouter> routerProvider,
            final Provider<TokenStorage> tokenStorageProvider,
            final Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
        // create() is equivalent to the constructor. It is kept static so callers need not name
        // the class's constructor.
        return new CartMinAmountPresenter_Factory(modelProvider, routerProvider, tokenStorageProvider,
                errorHandlerFactoryProvider);
    }

    /**
     * Only the model reaches the presenter here. A caller that uses this directly must inject the
     * router, token storage and error handler factory afterwards, or those fields stay unset.
     */
    public static CartMinAmountPresenter newInstance(final CartMinAmountModel model) {
        return new CartMinAmountPresenter(model);
    }
}
