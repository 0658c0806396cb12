/*
 * Supplies ComplimentsStorage to Dagger by taking a SharedPreferencesWrapper from its provider and
 * passing it to the constructor.
 */
package ru.dramerex.android.core.storage.compliments;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.sharedprefs.SharedPreferencesWrapper;

public final class ComplimentsStorage_Factory implements Factory<ComplimentsStorage> {
  private final Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider;

  public ComplimentsStorage_Factory(
      Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider) {
    this.sharedPreferencesWrapperProvider = sharedPreferencesWrapperProvider;
  }

  @Override
  public ComplimentsStorage get() {
    // Each call resolves the provider and builds a fresh object, and this factory keeps no
    // instance of its own between calls.
    return newInstance(sharedPreferencesWrapperProvider.get());
  }

  public static ComplimentsStorage_Factory create(
      Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider) {
    // Static entry point that only stores the provider, so no dependency is resolved until get()
    // runs.
    return new ComplimentsStorage_Factory(sharedPreferencesWrapperProvider);
  }

  public static ComplimentsStorage newInstance(
      SharedPreferencesWrapper sharedPreferencesWrapper) {
    return new ComplimentsStorage(sharedPreferencesWrapper);
  }
}
