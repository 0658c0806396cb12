/*
 * Produces PreferredDishesStorage instances for Dagger, each built around the
 * SharedPreferencesWrapper returned by the held provider.
 */
package ru.dramerex.android.core.storage.dish;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.sharedprefs.SharedPreferencesWrapper;

public final class PreferredDishesStorage_Factory implements Factory<PreferredDishesStorage> {
  private final Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider;

  public PreferredDishesStorage_Factory(Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider) {
    this.sharedPreferencesWrapperProvider = sharedPreferencesWrapperProvider;
  }

  @Override
  public PreferredDishesStorage get() {
    // The wrapper is fetched from the provider on every call, and a new PreferredDishesStorage is
    // made each time, so nothing is reused here.
    return newInstance(sharedPreferencesWrapperProvider.get());
  }

  public static PreferredDishesStorage_Factory create(
      Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider) {
    return new PreferredDishesStorage_Factory(sharedPreferencesWrapperProvider);
  }

  /**
   * Constructs the storage directly for callers that already have a wrapper rather than a
   * provider.
   */
  public static PreferredDishesStorage newInstance(
      SharedPreferencesWrapper sharedPreferencesWrapper) {
    return new PreferredDishesStorage(sharedPreferencesWrapper);
  }
}
