/*
 * Builds TableCartStorage instances on demand, each receiving the SharedPreferencesWrapper its
 * provider returns when get() runs.
 */
package ru.dramerex.android.core.storage.cart;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.sharedprefs.SharedPreferencesWrapper;

public final class TableCartStorage_Factory implements Factory<TableCartStorage> {
  private final Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider;

  public TableCartStorage_Factory(Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider) {
    this.sharedPreferencesWrapperProvider = sharedPreferencesWrapperProvider;
  }

  @Override
  public TableCartStorage get() {
    // Every call yields a distinct TableCartStorage; whether those share one wrapper depends on
    // the provider, not on this class.
    return newInstance(sharedPreferencesWrapperProvider.get());
  }

  public static TableCartStorage_Factory create(
      Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider) {
    return new TableCartStorage_Factory(sharedPreferencesWrapperProvider);
  }

  /**
   * Used by get() and callable on its own when a wrapper is already in hand.
   */
  public static TableCartStorage newInstance(SharedPreferencesWrapper sharedPreferencesWrapper) {
    return new TableCartStorage(sharedPreferencesWrapper);
  }
}
