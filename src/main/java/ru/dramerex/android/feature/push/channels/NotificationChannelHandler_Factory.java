/*
 * Supplies NotificationChannelHandler objects for Dagger from three providers: a
 * DefaultChannelProvider, a BuildWrapper and an Android Context. get() resolves all three and
 * hands them to newInstance, which can also be called directly when the dependencies are already
 * at hand.
 */
package ru.dramerex.android.feature.push.channels;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.build.BuildWrapper;

public final class NotificationChannelHandler_Factory implements Factory<NotificationChannelHandler> {
    private final Provider<DefaultChannelProvider> defaultChannelProvider;

    private final Provider<BuildWrapper> buildWrapperProvider;

    private final Provider<Context> contextProvider;

    public NotificationChannelHandler_Factory(Provider<DefaultChannelProvider> defaultChannelProvider,
            Provider<BuildWrapper> buildWrapperProvider, Provider<Context> contextProvider) {
        this.defaultChannelProvider = defaultChannelProvider;
        this.buildWrapperProvider = buildWrapperProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public NotificationChannelHandler get() {
        // The providers are queried in constructor order on every call, so each get() builds a new
        // handler and may build new dependencies too, depending on how those providers are scoped.
        return newInstance(defaultChannelProvider.get(), buildWrapperProvider.get(), contextProvider.get());
    }

    public static NotificationChannelHandler_Factory create(
            Provider<DefaultChannelProvider> defaultChannelProvider,
            Provider<BuildWrapper> buildWrapperProvider, Provider<Context> contextProvider) {
        return new NotificationChannelHandler_Factory(defaultChannelProvider, buildWrapperProvider, contextProvider);
    }

    public static NotificationChannelHandler newInstance(DefaultChannelProvider defaultChannelProvider,
            BuildWrapper buildWrapper, Context context) {
        return new NotificationChannelHandler(defaultChannelProvider, buildWrapper, context);
    }
}
