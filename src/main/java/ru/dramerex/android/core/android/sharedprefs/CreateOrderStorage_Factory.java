/*
 * Builds CreateOrderStorage objects for Dagger, each around a SharedPreferencesWrapper taken from
 * the stored provider. create() makes a new factory on every call, unlike the no-dependency
 * factories that share one instance.
 */
package ru.dramerex.android.core.android.sharedprefs;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CreateOrderStorage_Factory implements Factory<CreateOrderStorage> {
    private final Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider;

    public CreateOrderStorage_Factory(Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider) {
        this.sharedPreferencesWrapperProvider = sharedPreferencesWrapperProvider;
    }

    @Override
    public CreateOrderStorage get() {
        // A new CreateOrderStorage is built on each get(). Whether these instances share one
        // wrapper depends on that provider.
        return newInstance(sharedPreferencesWrapperProvider.get());
    }

    public static CreateOrderStorage_Factory create(Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider) {
        return new CreateOrderStorage_Factory(sharedPreferencesWrapperProvider);
    }

    public static CreateOrderStorage newInstance(SharedPreferencesWrapper sharedPreferencesWrapper) {
        return new CreateOrderStorage(sharedPreferencesWrapper);
    }
}
