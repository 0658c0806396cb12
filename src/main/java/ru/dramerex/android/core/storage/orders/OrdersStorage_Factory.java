/*
 * Builds OrdersStorage instances for Dagger, each receiving the SharedPreferencesWrapper supplied
 * by the stored provider.
 */
package ru.dramerex.android.core.storage.orders;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.sharedprefs.SharedPreferencesWrapper;

public final class OrdersStorage_Factory implements Factory<OrdersStorage> {
  private final Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider;

  public OrdersStorage_Factory(Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider) {
    this.sharedPreferencesWrapperProvider = sharedPreferencesWrapperProvider;
  }

  @Override
  public OrdersStorage get() {
    // The wrapper is looked up on each call and a fresh OrdersStorage is constructed, so this
    // class does not reuse a single instance.
    return newInstance(sharedPreferencesWrapperProvider.get());
  }

  public static OrdersStorage_Factory create(
      Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider) {
    return new OrdersStorage_Factory(sharedPreferencesWrapperProvider);
  }

  /**
   * Shared construction path, used both by get() and by callers holding a wrapper directly.
   */
  public static OrdersStorage newInstance(SharedPreferencesWrapper sharedPreferencesWrapper) {
    return new OrdersStorage(sharedPreferencesWrapper);
  }
}
