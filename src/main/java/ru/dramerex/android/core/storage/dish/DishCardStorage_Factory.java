/*
 * Creates DishCardStorage objects for Dagger, handing each one the SharedPreferencesWrapper taken
 * from the stored provider.
 */
package ru.dramerex.android.core.storage.dish;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.sharedprefs.SharedPreferencesWrapper;

public final class DishCardStorage_Factory implements Factory<DishCardStorage> {
  private final Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider;

  public DishCardStorage_Factory(Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider) {
    this.sharedPreferencesWrapperProvider = sharedPreferencesWrapperProvider;
  }

  @Override
  public DishCardStorage get() {
    // Resolution is deferred to this call, and a new DishCardStorage is constructed every time.
    return newInstance(sharedPreferencesWrapperProvider.get());
  }

  public static DishCardStorage_Factory create(
      Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider) {
    return new DishCardStorage_Factory(sharedPreferencesWrapperProvider);
  }

  /**
   * Builds the storage directly for callers that already hold a wrapper; get() goes through here
   * too, so a constructor change touches only this line.
   */
  public static DishCardStorage newInstance(SharedPreferencesWrapper sharedPreferencesWrapper) {
    return new DishCardStorage(sharedPreferencesWrapper);
  }
}
