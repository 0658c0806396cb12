/*
 * Builds OnboardingStorage objects for Dagger from an Android Context supplied by a provider.
 * get() fetches the Context and passes it to newInstance().
 */
package ru.dramerex.android.core.android.sharedprefs;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OnboardingStorage_Factory implements Factory<OnboardingStorage> {
    private final Provider<Context> contextProvider;

    public OnboardingStorage_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public OnboardingStorage get() {
        return newInstance(contextProvider.get());
    }

    public static OnboardingStorage_Factory create(Provider<Context> contextProvider) {
        return new OnboardingStorage_Factory(contextProvider);
    }

    /**
     * This is static, so a caller holding a Context can build the storage without a factory.
     */
    public static OnboardingStorage newInstance(Context context) {
        return new OnboardingStorage(context);
    }
}
