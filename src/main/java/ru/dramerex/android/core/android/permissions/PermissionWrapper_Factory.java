/*
 * Builds PermissionWrapper objects for Dagger. The factory has no dependencies, so one shared
 * factory serves all callers.
 */
package ru.dramerex.android.core.android.permissions;

import dagger.internal.Factory;

public final class PermissionWrapper_Factory implements Factory<PermissionWrapper> {
    @Override
    public PermissionWrapper get() {
        return newInstance();
    }

    public static PermissionWrapper_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static PermissionWrapper newInstance() {
        return new PermissionWrapper();
    }

    /**
     * This holder is loaded on the first create() call, which makes the single factory lazy and
     * thread-safe. Products are still new on every get().
     */
    private static final class InstanceHolder {
        static final PermissionWrapper_Factory INSTANCE = new PermissionWrapper_Factory();
    }
}
