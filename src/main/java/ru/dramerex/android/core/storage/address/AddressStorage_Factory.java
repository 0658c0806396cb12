/*
 * Supplies AddressStorage objects to a Dagger graph, reading its single SharedPreferencesWrapper
 * dependency from a provider only when an instance is requested.
 */
package ru.dramerex.android.core.storage.address;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.sharedprefs.SharedPreferencesWrapper;

public final class AddressStorage_Factory implements Factory<AddressStorage> {
  private final Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider;

  public AddressStorage_Factory(Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider) {
    this.sharedPreferencesWrapperProvider = sharedPreferencesWrapperProvider;
  }

  @Override
  public AddressStorage get() {
    // Every call builds a new AddressStorage; reuse of one instance comes only from scoping
    // applied around this factory.
    return newInstance(sharedPreferencesWrapperProvider.get());
  }

  public static AddressStorage_Factory create(
      Provider<SharedPreferencesWrapper> sharedPreferencesWrapperProvider) {
    return new AddressStorage_Factory(sharedPreferencesWrapperProvider);
  }

  /**
   * Lets callers that already hold a wrapper construct the storage directly, skipping providers.
   */
  public static AddressStorage newInstance(SharedPreferencesWrapper sharedPreferencesWrapper) {
    return new AddressStorage(sharedPreferencesWrapper);
  }
}
