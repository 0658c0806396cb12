/*
 * Builds a StoriesStorage for dependency injection from a SharedPreferencesWrapper taken from one
 * provider. create() captures the provider, and get() resolves it on each call and passes the
 * wrapper to newInstance(). newInstance() also serves callers that hold a wrapper already.
 */
package ru.dramerex.android.core.storage.story;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.sharedprefs.SharedPreferencesWrapper;

public final class StoriesStorage_Factory implements Factory<StoriesStorage> {
  private final Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider;

  public StoriesStorage_Factory(
      Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider) {
    this.sharedPreferencesWrapperProvider = sharedPreferencesWrapperProvider;
  }

  @Override
  public StoriesStorage get() {
    // Nothing is cached, so every call yields a new StoriesStorage built from whatever the
    // provider returns at that moment.
    return newInstance(sharedPreferencesWrapperProvider.get());
  }

  public static StoriesStorage_Factory create(
      Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider) {
    return new StoriesStorage_Factory(sharedPreferencesWrapperProvider);
  }

  public static StoriesStorage newInstance(SharedPreferencesWrapper sharedPreferencesWrapper) {
    return new StoriesStorage(sharedPreferencesWrapper);
  }
}
