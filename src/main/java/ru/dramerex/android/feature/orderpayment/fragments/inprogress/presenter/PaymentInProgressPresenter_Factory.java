/*
 * Builds PaymentInProgressPresenter for Dagger. The presenter is constructed with no arguments,
 * and then its router, token storage and error handler factory are set through the base routing
 * presenter's member injectors. Each get call makes a new presenter and queries every provider
 * again, so whether those dependencies are shared depends on the providers passed in.
 */
package ru.dramerex.android.feature.orderpayment.fragments.inprogress.presenter;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter_MembersInjector;
import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.errorhandler.ErrorHandlerFactory;
import ru.dramerex.android.feature.orderpayment.fragments.inprogress.router.PaymentInProgressRouter;

public final class PaymentInProgressPresenter_Factory implements Factory<PaymentInProgressPresenter> {
    /**
     * Providers are stored instead of values, so each dependency is resolved when get runs, not
     * when the factory is created.
     */
    private final Provider<PaymentInProgressRouter> routerProvider;

    private final Provider<TokenStorage> tokenStorageProvider;

    private final Provider<ErrorHandlerFactory> errorHandlerFactoryProvider;

    public PaymentInProgressPresenter_Factory(Provider<PaymentInProgressRouter> routerProvider,
            Provider<TokenStorage> tokenStorageProvider,
            Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
        this.routerProvider = routerProvider;
        this.tokenStorageProvider = tokenStorageProvider;
        this.errorHandlerFactoryProvider = errorHandlerFactoryProvider;
    }

    @Override
    public PaymentInProgressPresenter get() {
        PaymentInProgressPresenter instance = newInstance();
        // These values are injected after construction, so the presenter's constructor cannot see
        // router, token storage or error handler factory; they hold values only once get reaches
        // these calls.
        BaseRoutingPresenter_MembersInjector.injectRouter(instance, routerProvider.get());
        BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, tokenStorageProvider.get());
        BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactoryProvider.get());
        return instance;
    }

    public static PaymentInProgressPresenter_Factory create(
            Provider<PaymentInProgressRouter> routerProvider, Provider<TokenStorage> tokenStorageProvider,
            Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
        return new PaymentInProgressPresenter_Factory(routerProvider, tokenStorageProvider, errorHandlerFactoryProvider);
    }

    public static PaymentInProgressPresenter newInstance() {
        return new PaymentInProgressPresenter();
    }
}
