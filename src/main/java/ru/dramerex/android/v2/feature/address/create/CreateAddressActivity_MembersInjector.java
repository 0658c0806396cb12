/*
 * Sets the addressStorage field on a CreateAddressActivity that already exists. The AddressStorage
 * comes from the provider given at creation time.
 */
package ru.dramerex.android.v2.feature.address.create;

import dagger.MembersInjector;
import dagger.internal.Provider;

import ru.dramerex.android.core.storage.address.AddressStorage;

public final class CreateAddressActivity_MembersInjector implements MembersInjector<CreateAddressActivity> {
  private final Provider<AddressStorage> addressStorageProvider;

  public CreateAddressActivity_MembersInjector(Provider<AddressStorage> addressStorageProvider) {
    this.addressStorageProvider = addressStorageProvider;
  }

  public static MembersInjector<CreateAddressActivity> create(
      Provider<AddressStorage> addressStorageProvider) {
    return new CreateAddressActivity_MembersInjector(addressStorageProvider);
  }

  @Override
  public void injectMembers(CreateAddressActivity instance) {
    // The provider is resolved on every call, so injecting the same activity twice may assign a
    // different AddressStorage, depending on the binding's scope.
    injectAddressStorage(instance, addressStorageProvider.get());
  }

  /**
   * Static so the field can be set with an explicit AddressStorage instead of a provider. Writing
   * the field directly needs it to be non-private and visible from this package.
   */
  public static void injectAddressStorage(CreateAddressActivity instance,
      AddressStorage addressStorage) {
    instance.addressStorage = addressStorage;
  }
}
