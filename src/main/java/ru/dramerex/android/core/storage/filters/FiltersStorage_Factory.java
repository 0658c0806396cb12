/*
 * Builds FiltersStorage for Dagger by passing it the SharedPreferencesWrapper obtained from the
 * stored provider.
 */
package ru.dramerex.android.core.storage.filters;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.sharedprefs.SharedPreferencesWrapper;

public final class FiltersStorage_Factory implements Factory<FiltersStorage> {
  /**
   * Kept as a Provider so that resolution waits until get() rather than happening when the factory
   * is created.
   */
  private final Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider;

  public FiltersStorage_Factory(Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider) {
    this.sharedPreferencesWrapperProvider = sharedPreferencesWrapperProvider;
  }

  @Override
  public FiltersStorage get() {
    // Every call constructs a new FiltersStorage, and the factory holds no instance between calls.
    return newInstance(sharedPreferencesWrapperProvider.get());
  }

  public static FiltersStorage_Factory create(
      Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider) {
    return new FiltersStorage_Factory(sharedPreferencesWrapperProvider);
  }

  public static FiltersStorage newInstance(SharedPreferencesWrapper sharedPreferencesWrapper) {
    return new FiltersStorage(sharedPreferencesWrapper);
  }
}
