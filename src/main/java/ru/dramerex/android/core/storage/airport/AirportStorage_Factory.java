/*
 * Supplies AirportStorage objects for dependency injection, deferring the SharedPreferencesWrapper
 * lookup to each get() rather than to construction.
 */
package ru.dramerex.android.core.storage.airport;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.sharedprefs.SharedPreferencesWrapper;

public final class AirportStorage_Factory implements Factory<AirportStorage> {
  /**
   * Kept as a provider so the wrapper is resolved per request, not captured once.
   */
  private final Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider;

  public AirportStorage_Factory(Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider) {
    this.sharedPreferencesWrapperProvider = sharedPreferencesWrapperProvider;
  }

  @Override
  public AirportStorage get() {
    // Returns a new AirportStorage on each call, delegating construction to newInstance so both
    // paths share one constructor call.
    return newInstance(sharedPreferencesWrapperProvider.get());
  }

  public static AirportStorage_Factory create(
      Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider) {
    return new AirportStorage_Factory(sharedPreferencesWrapperProvider);
  }

  public static AirportStorage newInstance(SharedPreferencesWrapper sharedPreferencesWrapper) {
    return new AirportStorage(sharedPreferencesWrapper);
  }
}
