/*
 * Builds a StagingTestStorage for dependency injection from a SharedPreferencesWrapper taken from
 * one provider. create() captures the provider, and get() resolves it on each call before handing
 * the wrapper to newInstance(). newInstance() also serves callers that already hold a wrapper.
 */
package ru.dramerex.android.core.storage.staging;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.sharedprefs.SharedPreferencesWrapper;

public final class StagingTestStorage_Factory implements Factory<StagingTestStorage> {
  private final Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider;

  public StagingTestStorage_Factory(
      Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider) {
    this.sharedPreferencesWrapperProvider = sharedPreferencesWrapperProvider;
  }

  @Override
  public StagingTestStorage get() {
    // No instance is kept, so two calls give two separate StagingTestStorage objects, even when
    // they share one wrapper.
    return newInstance(sharedPreferencesWrapperProvider.get());
  }

  public static StagingTestStorage_Factory create(
      Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider) {
    return new StagingTestStorage_Factory(sharedPreferencesWrapperProvider);
  }

  public static StagingTestStorage newInstance(SharedPreferencesWrapper sharedPreferencesWrapper) {
    return new StagingTestStorage(sharedPreferencesWrapper);
  }
}
