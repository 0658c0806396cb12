/*
 * Supplies a BaseRoutingPresenter with its router, token storage and error handler factory. Three
 * providers are captured at construction. injectMembers() pulls one value from each and writes the
 * matching field through a static setter, in the order router, token storage, error handler
 * factory. Only the router's type follows the presenter's ROUTER parameter; the other two are
 * fixed types. VIEW extends IView<?> leaves the view's presenter type open.
 */
package ru.dramerex.android.core.android.mvp.presenter;

import dagger.MembersInjector;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.mvp.view.IView;
import ru.dramerex.android.core.android.router.IRouter;
import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.errorhandler.ErrorHandlerFactory;

public final class BaseRoutingPresenter_MembersInjector<VIEW extends IView<?>, ROUTER extends IRouter> implements MembersInjector<BaseRoutingPresenter<VIEW, ROUTER>> {
    private final Provider<ROUTER> routerProvider;
    private final Provider<TokenStorage> tokenStorageProvider;
    private final Provider<ErrorHandlerFactory> errorHandlerFactoryProvider;

    public BaseRoutingPresenter_MembersInjector(Provider<ROUTER> routerProvider, Provider<TokenStorage> tokenStorageProvider, Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
        this.routerProvider = routerProvider;
        this.tokenStorageProvider = tokenStorageProvider;
        this.errorHandlerFactoryProvider = errorHandlerFactoryProvider;
    }

    public static <VIEW extends IView<?>, ROUTER extends IRouter> MembersInjector<BaseRoutingPresenter<VIEW, ROUTER>> create(Provider<ROUTER> routerProvider, Provider<TokenStorage> tokenStorageProvider, Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
        return new BaseRoutingPresenter_MembersInjector<>(routerProvider, tokenStorageProvider, errorHandlerFactoryProvider);
    }

    /**
     * The presenter must already be constructed. The providers are asked again on every injection,
     * and their values are stored without null checks.
     */
    @Override
    public void injectMembers(BaseRoutingPresenter<VIEW, ROUTER> instance) {
        injectRouter(instance, routerProvider.get());
        injectTokenStorage(instance, tokenStorageProvider.get());
        injectErrorHandlerFactory(instance, errorHandlerFactoryProvider.get());
    }

    /**
     * These static setters can be called directly to fill one field without an injector instance,
     * and they do no checking.
     */
    public static <VIEW extends IView<?>, ROUTER extends IRouter> void injectRouter(BaseRoutingPresenter<VIEW, ROUTER> instance, ROUTER router) {
        instance.router = router;
    }

    public static <VIEW extends IView<?>, ROUTER extends IRouter> void injectTokenStorage(BaseRoutingPresenter<VIEW, ROUTER> instance, TokenStorage tokenStorage) {
        instance.tokenStorage = tokenStorage;
    }

    public static <VIEW extends IView<?>, ROUTER extends IRouter> void injectErrorHandlerFactory(BaseRoutingPresenter<VIEW, ROUTER> instance, ErrorHandlerFactory errorHandlerFactory) {
        instance.errorHandlerFactory = errorHandlerFactory;
    }
}
