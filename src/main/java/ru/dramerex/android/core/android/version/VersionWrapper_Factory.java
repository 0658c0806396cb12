/*
 * Builds VersionWrapper objects for Dagger. The factory has no dependencies, so one factory
 * instance is shared and created lazily through InstanceHolder.
 */
package ru.dramerex.android.core.android.version;

import dagger.internal.Factory;

public final class VersionWrapper_Factory implements Factory<VersionWrapper> {
    @Override
    public VersionWrapper get() {
        // The factory is shared, but each get() makes a new VersionWrapper.
        return newInstance();
    }

    public static VersionWrapper_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static VersionWrapper newInstance() {
        return new VersionWrapper();
    }

    private static final class InstanceHolder {
        static final VersionWrapper_Factory INSTANCE = new VersionWrapper_Factory();
    }
}
