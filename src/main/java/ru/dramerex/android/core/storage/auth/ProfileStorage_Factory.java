/*
 * Builds ProfileStorage for injection, taking its only dependency, a SharedPreferencesWrapper,
 * from a provider each time one is needed.
 */
package ru.dramerex.android.core.storage.auth;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.sharedprefs.SharedPreferencesWrapper;

public final class ProfileStorage_Factory implements Factory<ProfileStorage> {
  private final Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider;

  public ProfileStorage_Factory(Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider) {
    this.sharedPreferencesWrapperProvider = sharedPreferencesWrapperProvider;
  }

  @Override
  public ProfileStorage get() {
    // The provider is queried before construction, so any failure it raises propagates out of
    // get() and no storage is made.
    return newInstance(sharedPreferencesWrapperProvider.get());
  }

  public static ProfileStorage_Factory create(
      Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider) {
    return new ProfileStorage_Factory(sharedPreferencesWrapperProvider);
  }

  /**
   * Static counterpart of get() that takes the wrapper itself.
   */
  public static ProfileStorage newInstance(SharedPreferencesWrapper sharedPreferencesWrapper) {
    return new ProfileStorage(sharedPreferencesWrapper);
  }
}
