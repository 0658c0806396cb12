/*
 * Builds PushServiceIdStorage objects for Dagger, each wrapping a SharedPreferencesWrapper from
 * the stored provider. get() fetches the wrapper, and newInstance() calls the constructor.
 */
package ru.dramerex.android.core.android.sharedprefs;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PushServiceIdStorage_Factory implements Factory<PushServiceIdStorage> {
    private final Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider;

    public PushServiceIdStorage_Factory(Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider) {
        this.sharedPreferencesWrapperProvider = sharedPreferencesWrapperProvider;
    }

    @Override
    public PushServiceIdStorage get() {
        // Every get() returns a new storage object. Nothing is cached, and a null wrapper from the
        // provider is passed on unchecked.
        return newInstance(sharedPreferencesWrapperProvider.get());
    }

    public static PushServiceIdStorage_Factory create(Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider) {
        return new PushServiceIdStorage_Factory(sharedPreferencesWrapperProvider);
    }

    public static PushServiceIdStorage newInstance(SharedPreferencesWrapper sharedPreferencesWrapper) {
        return new PushServiceIdStorage(sharedPreferencesWrapper);
    }
}
