/*
 * Supplies SpecialCartStorage objects, deferring retrieval of their SharedPreferencesWrapper
 * dependency to the moment get() is invoked.
 */
package ru.dramerex.android.core.storage.cart;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.sharedprefs.SharedPreferencesWrapper;

public final class SpecialCartStorage_Factory implements Factory<SpecialCartStorage> {
  private final Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider;

  public SpecialCartStorage_Factory(
      Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider) {
    // Only stored here; the provider is not touched until get(), so creating the factory does
    // nothing to preferences.
    this.sharedPreferencesWrapperProvider = sharedPreferencesWrapperProvider;
  }

  @Override
  public SpecialCartStorage get() {
    return newInstance(sharedPreferencesWrapperProvider.get());
  }

  public static SpecialCartStorage_Factory create(
      Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider) {
    return new SpecialCartStorage_Factory(sharedPreferencesWrapperProvider);
  }

  public static SpecialCartStorage newInstance(
      SharedPreferencesWrapper sharedPreferencesWrapper) {
    // Plain constructor call, also reachable directly without a provider.
    return new SpecialCartStorage(sharedPreferencesWrapper);
  }
}
