/*
 * Builds RecipientsListPresenter objects in two stages from five providers. newInstance runs the
 * constructor with the mapper and profile service, then get sets the router, token storage and
 * error handler factory through the base presenter's member injector. Each get call pulls a fresh
 * value from every provider and returns a new presenter, while create only stores the providers.
 * The recipients-list component calls newInstance directly and repeats the same three injections
 * itself.
 */
package ru.dramerex.android.feature.recipient.list.presenter;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.mvp.presenter.BaseRoutingPresenter_MembersInjector;
import ru.dramerex.android.core.auth.TokenStorage;
import ru.dramerex.android.core.errorhandler.ErrorHandlerFactory;
import ru.dramerex.android.feature.recipient.list.mapper.RecipientsListMapper;
import ru.dramerex.android.feature.recipient.list.router.RecipientsListRouter;
import ru.dramerex.android.v2.service.ProfileService;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class RecipientsListPresenter_Factory implements Factory<RecipientsListPresenter> {
    private final Provider<RecipientsListMapper> mapperProvider;

    private final Provider<ProfileService> profileServiceProvider;

    private final Provider<RecipientsListRouter> routerProvider;

    private final Provider<TokenStorage> tokenStorageProvider;

    private final Provider<ErrorHandlerFactory> errorHandlerFactoryProvider;

    public RecipientsListPresenter_Factory(Provider<RecipientsListMapper> mapperProvider,
                                           Provider<ProfileService> profileServiceProvider,
                                           Provider<RecipientsListRouter> routerProvider,
                                           Provider<TokenStorage> tokenStorageProvider,
                                           Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
        this.mapperProvider = mapperProvider;
        this.profileServiceProvider = profileServiceProvider;
        this.routerProvider = routerProvider;
        this.tokenStorageProvider = tokenStorageProvider;
        this.errorHandlerFactoryProvider = errorHandlerFactoryProvider;
    }

    @Override
    public RecipientsListPresenter get() {
        // Only two providers feed the constructor. The other three are read after construction, so
        // the presenter's constructor cannot rely on them.
        RecipientsListPresenter instance = newInstance(mapperProvider.get(), profileServiceProvider.get());
        // The three setters do not depend on each other, but all of them run before the instance
        // is returned, so callers of get always receive a fully injected presenter.
        BaseRoutingPresenter_MembersInjector.injectRouter(instance, routerProvider.get());
        BaseRoutingPresenter_MembersInjector.injectTokenStorage(instance, tokenStorageProvider.get());
        BaseRoutingPresenter_MembersInjector.injectErrorHandlerFactory(instance, errorHandlerFactoryProvider.get());
        return instance;
    }

    public static RecipientsListPresenter_Factory create(
            Provider<RecipientsListMapper> mapperProvider,
            Provider<ProfileService> profileServiceProvider,
            Provider<RecipientsListRouter> routerProvider,
            Provider<TokenStorage> tokenStorageProvider,
            Provider<ErrorHandlerFactory> errorHandlerFactoryProvider) {
        return new RecipientsListPresenter_Factory(
                mapperProvider,
                profileServiceProvider,
                routerProvider,
                tokenStorageProvider,
                errorHandlerFactoryProvider);
    }

    // Runs only the constructor. Callers that use it directly must apply the member injections
    // themselves, as injectRecipientsListPresenter in the component does.
    public static RecipientsListPresenter newInstance(RecipientsListMapper mapper,
                                                      ProfileService profileService) {
        return new RecipientsListPresenter(
                mapper,
                profileService);
    }
}
