/*
 * Creates OnTableStorage objects for Dagger from a single SharedPreferencesWrapper, resolved from
 * its provider at request time.
 */
package ru.dramerex.android.core.storage.ontable;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.sharedprefs.SharedPreferencesWrapper;

public final class OnTableStorage_Factory implements Factory<OnTableStorage> {
  private final Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider;

  public OnTableStorage_Factory(Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider) {
    this.sharedPreferencesWrapperProvider = sharedPreferencesWrapperProvider;
  }

  @Override
  public OnTableStorage get() {
    // No caching happens here: each call asks the provider for a wrapper and builds a new
    // OnTableStorage.
    return newInstance(sharedPreferencesWrapperProvider.get());
  }

  public static OnTableStorage_Factory create(
      Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider) {
    // Static factory method that only captures the provider for later get() calls.
    return new OnTableStorage_Factory(sharedPreferencesWrapperProvider);
  }

  public static OnTableStorage newInstance(SharedPreferencesWrapper sharedPreferencesWrapper) {
    return new OnTableStorage(sharedPreferencesWrapper);
  }
}
