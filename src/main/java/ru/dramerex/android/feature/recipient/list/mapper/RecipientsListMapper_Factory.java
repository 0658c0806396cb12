/*
 * Produces RecipientsListMapper objects from a Provider of ResourcesWrapper. get asks the provider
 * for a wrapper on each call and passes it to newInstance, which only calls the constructor, while
 * create wraps a given provider in a new factory.
 */
package ru.dramerex.android.feature.recipient.list.mapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.framework.ResourcesWrapper;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class RecipientsListMapper_Factory implements Factory<RecipientsListMapper> {
    private final Provider<ResourcesWrapper> resourcesWrapperProvider;

    public RecipientsListMapper_Factory(Provider<ResourcesWrapper> resourcesWrapperProvider) {
        this.resourcesWrapperProvider = resourcesWrapperProvider;
    }

    @Override
    public RecipientsListMapper get() {
        // A new mapper is built on every call. Whether the wrapper itself is shared depends on the
        // provider passed in.
        return newInstance(resourcesWrapperProvider.get());
    }

    public static RecipientsListMapper_Factory create(Provider<ResourcesWrapper> resourcesWrapperProvider) {
        return new RecipientsListMapper_Factory(resourcesWrapperProvider);
    }

    public static RecipientsListMapper newInstance(ResourcesWrapper resourcesWrapper) {
        return new RecipientsListMapper(resourcesWrapper);
    }
}
