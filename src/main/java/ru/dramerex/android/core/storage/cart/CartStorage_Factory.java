/*
 * Produces CartStorage instances for Dagger, constructing each from a SharedPreferencesWrapper
 * fetched from the held provider at request time.
 */
package ru.dramerex.android.core.storage.cart;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.sharedprefs.SharedPreferencesWrapper;

public final class CartStorage_Factory implements Factory<CartStorage> {
  private final Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider;

  public CartStorage_Factory(Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider) {
    this.sharedPreferencesWrapperProvider = sharedPreferencesWrapperProvider;
  }

  @Override
  public CartStorage get() {
    // Fetch and construction happen together per call; nothing from a previous call is reused.
    return newInstance(sharedPreferencesWrapperProvider.get());
  }

  /**
   * Static factory mirroring the constructor, so callers need not use new.
   */
  public static CartStorage_Factory create(
      Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider) {
    return new CartStorage_Factory(sharedPreferencesWrapperProvider);
  }

  public static CartStorage newInstance(SharedPreferencesWrapper sharedPreferencesWrapper) {
    return new CartStorage(sharedPreferencesWrapper);
  }
}
