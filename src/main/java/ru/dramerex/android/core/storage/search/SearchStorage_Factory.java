/*
 * Builds a SearchStorage for dependency injection from a SharedPreferences and a Gson supplied by
 * two providers. get() resolves both providers and passes the results to newInstance(), which only
 * calls the constructor. create() wraps the providers so the factory can be wired into a graph.
 */
package ru.dramerex.android.core.storage.search;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SearchStorage_Factory implements Factory<SearchStorage> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Gson> gsonProvider;

  public SearchStorage_Factory(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Gson> gsonProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public SearchStorage get() {
    // Both providers are read on every call and the factory caches nothing. Whether callers share
    // one SearchStorage, or one set of dependencies, depends on how the providers are scoped.
    return newInstance(sharedPreferencesProvider.get(), gsonProvider.get());
  }

  public static SearchStorage_Factory create(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Gson> gsonProvider) {
    return new SearchStorage_Factory(sharedPreferencesProvider, gsonProvider);
  }

  public static SearchStorage newInstance(SharedPreferences sharedPreferences, Gson gson) {
    return new SearchStorage(sharedPreferences, gson);
  }
}
