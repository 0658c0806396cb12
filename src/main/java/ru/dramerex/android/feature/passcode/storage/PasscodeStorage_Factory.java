/*
 * Supplies PasscodeStorage instances to the dependency graph. Each one is wired to a
 * SharedPreferencesWrapper that is taken from a provider only when get() is called.
 */
package ru.dramerex.android.feature.passcode.storage;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.sharedprefs.SharedPreferencesWrapper;

public final class PasscodeStorage_Factory implements Factory<PasscodeStorage> {
  private final Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider;

  public PasscodeStorage_Factory(Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider) {
    this.sharedPreferencesWrapperProvider = sharedPreferencesWrapperProvider;
  }

  @Override
  public PasscodeStorage get() {
    // The wrapper is requested on every call, so each get() builds a new PasscodeStorage. Whether
    // the wrapper itself is shared depends on the provider's binding.
    return newInstance(sharedPreferencesWrapperProvider.get());
  }

  public static PasscodeStorage_Factory create(Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider) {
    return new PasscodeStorage_Factory(sharedPreferencesWrapperProvider);
  }

  public static PasscodeStorage newInstance(SharedPreferencesWrapper sharedPreferencesWrapper) {
    return new PasscodeStorage(sharedPreferencesWrapper);
  }
}
