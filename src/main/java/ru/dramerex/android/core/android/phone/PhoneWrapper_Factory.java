/*
 * Builds PhoneWrapper objects for Dagger from a PackageManager obtained through a provider. get()
 * reads the provider each time and passes the result to newInstance(), which can also be called
 * directly by a caller that already holds a PackageManager.
 */
package ru.dramerex.android.core.android.phone;

import android.content.pm.PackageManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PhoneWrapper_Factory implements Factory<PhoneWrapper> {
    private final Provider<PackageManager> packageManagerWrapperProvider;

    public PhoneWrapper_Factory(Provider<PackageManager> packageManagerWrapperProvider) {
        this.packageManagerWrapperProvider = packageManagerWrapperProvider;
    }

    @Override
    public PhoneWrapper get() {
        // Nothing is cached here, so every get() yields a new PhoneWrapper.
        return newInstance(packageManagerWrapperProvider.get());
    }

    public static PhoneWrapper_Factory create(Provider<PackageManager> packageManagerWrapperProvider) {
        return new PhoneWrapper_Factory(packageManagerWrapperProvider);
    }

    public static PhoneWrapper newInstance(PackageManager packageManagerWrapper) {
        return new PhoneWrapper(packageManagerWrapper);
    }
}
