/*
 * Builds SharedPreferencesWrapper objects for Dagger by pairing an Android SharedPreferences with
 * a Gson instance. Both come from providers stored at construction and are read again on every
 * get().
 */
package ru.dramerex.android.core.android.sharedprefs;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SharedPreferencesWrapper_Factory implements Factory<SharedPreferencesWrapper> {
    private final Provider<SharedPreferences> sharedPreferencesProvider;
    private final Provider<Gson> gsonProvider;

    public SharedPreferencesWrapper_Factory(Provider<SharedPreferences> sharedPreferencesProvider, Provider<Gson> gsonProvider) {
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public SharedPreferencesWrapper get() {
        // The preferences are fetched first and then the Gson instance, and both are passed by
        // position; newInstance() expects the same order.
        return newInstance(sharedPreferencesProvider.get(), gsonProvider.get());
    }

    public static SharedPreferencesWrapper_Factory create(Provider<SharedPreferences> sharedPreferencesProvider, Provider<Gson> gsonProvider) {
        return new SharedPreferencesWrapper_Factory(sharedPreferencesProvider, gsonProvider);
    }

    /**
     * A static entry point for callers that already hold both objects.
     */
    public static SharedPreferencesWrapper newInstance(SharedPreferences sharedPreferences, Gson gson) {
        return new SharedPreferencesWrapper(sharedPreferences, gson);
    }
}
