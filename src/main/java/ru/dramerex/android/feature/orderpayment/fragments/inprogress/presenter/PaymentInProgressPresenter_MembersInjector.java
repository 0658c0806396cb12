/*
 * Sets the router, token storage and error handler factory on a PaymentInProgressPresenter that
 * already exists, for cases where Dagger fills in an existing object instead of building one. It
 * repeats the injection steps of PaymentInProgressPresenter_Factory.get and passes each one to
 * BaseRoutingPresenter_MembersInjector, so both paths leave the presenter in the same state.
 */
package ru.dramerex.android.feature.orderpayment.fragments.inprogress.presenter;

import dagger.MembersInjector;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter_MembersInjector;
import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.errorhandler.ErrorHandlerFactory;
import ru.dramerex.android.feature.orderpayment.fragments.inprogress.router.PaymentInProgressRouter;

public final class PaymentInProgressPresenter_MembersInjector implements MembersInjector<PaymentInProgressPresenter> {
    private final Provider<PaymentInProgressRouter> routerProvider;

    private final Provider<TokenStorage> tokenStorageProvider;

    private final Provider<ErrorHandlerFactory> errorHandlerFactoryProvider;

    public PaymentInProgressPresenter_MembersInjector(Provider<PaymentInProgressRouter> routerProvider,
            Provider<TokenStorage> tokenStorageProvider,
            Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
        this.routerProvider = routerProvider;
        this.tokenStorageProvider = tokenStorageProvider;
        this.errorHandlerFactoryProvider = errorHandlerFactoryProvider;
    }

    /**
     * The return type is the MembersInjector interface, so callers depend only on injectMembers.
     */
    public static MembersInjector<PaymentInProgressPresenter> create(
            Provider<PaymentInProgressRouter> routerProvider, Provider<TokenStorage> tokenStorageProvider,
            Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
        return new PaymentInProgressPresenter_MembersInjector(routerProvider, tokenStorageProvider, errorHandlerFactoryProvider);
    }

    @Override
    public void injectMembers(PaymentInProgressPresenter instance) {
        // Each call pulls a value from every provider again, so injecting the same presenter twice
        // replaces its earlier router, token storage and error handler factory.
        BaseRoutingPresenter_MembersInjector.injectRouter(instance, routerProvider.get());
        BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, tokenStorageProvider.get());
        BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactoryProvider.get());
    }
}
