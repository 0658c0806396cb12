/*
 * Builds a UserSettingsStorage for dependency injection from the single SharedPreferencesWrapper
 * its provider supplies. get() resolves the provider on each call and passes the wrapper to
 * newInstance(). create() only stores the provider, so nothing is resolved until get() runs.
 */
package ru.dramerex.android.core.storage.settings;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.sharedprefs.SharedPreferencesWrapper;

public final class UserSettingsStorage_Factory implements Factory<UserSettingsStorage> {
  private final Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider;

  public UserSettingsStorage_Factory(
      Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider) {
    this.sharedPreferencesWrapperProvider = sharedPreferencesWrapperProvider;
  }

  @Override
  public UserSettingsStorage get() {
    // Every call resolves the provider again and constructs a new UserSettingsStorage. Any sharing
    // of the wrapper comes from the provider's own scope.
    return newInstance(sharedPreferencesWrapperProvider.get());
  }

  public static UserSettingsStorage_Factory create(
      Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider) {
    return new UserSettingsStorage_Factory(sharedPreferencesWrapperProvider);
  }

  public static UserSettingsStorage newInstance(
      SharedPreferencesWrapper sharedPreferencesWrapper) {
    return new UserSettingsStorage(sharedPreferencesWrapper);
  }
}
