/*
 * Dagger factory for RestaurantPublicIdExtractor, which takes one AddressStorage. The constructor
 * and create() only store the storage provider. get() resolves that provider and passes the
 * storage to newInstance(), which calls the extractor's constructor. The extractor is one of the
 * dependencies PaymentCardsScreenViewModel_Factory takes.
 */
package ru.dramerex.android.v2.feature.card.list;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.storage.address.AddressStorage;

public final class RestaurantPublicIdExtractor_Factory implements Factory<RestaurantPublicIdExtractor> {
  private final Provider<AddressStorage> addressStorageProvider;

  public RestaurantPublicIdExtractor_Factory(Provider<AddressStorage> addressStorageProvider) {
    this.addressStorageProvider = addressStorageProvider;
  }

  @Override
  public RestaurantPublicIdExtractor get() {
    // Every call builds a new extractor, but the AddressStorage it receives may be shared,
    // depending on how its provider is scoped.
    return newInstance(addressStorageProvider.get());
  }

  public static RestaurantPublicIdExtractor_Factory create(
      Provider<AddressStorage> addressStorageProvider) {
    return new RestaurantPublicIdExtractor_Factory(addressStorageProvider);
  }

  /**
   * Builds the extractor directly from a storage that is already resolved, without any provider.
   */
  public static RestaurantPublicIdExtractor newInstance(AddressStorage addressStorage) {
    return new RestaurantPublicIdExtractor(addressStorage);
  }
}
