/*
 * Fills the four storage fields of an existing CartBottomSheet from providers held by this
 * injector. The constructor or create captures the providers, and injectMembers then asks each
 * provider for a value and hands it to a static setter, in the fixed order address, airport,
 * create-order, settings. The static setters write the fields directly, so those fields must be
 * reachable from this package. A component that already holds the values can also call the setters
 * on their own.
 */
package ru.dramerex.android.feature.redesign.cart.dialog;

import dagger.MembersInjector;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.sharedprefs.CreateOrderStorage;
import ru.dramerex.android.core.storage.address.AddressStorage;
import ru.dramerex.android.core.storage.airport.AirportStorage;
import ru.dramerex.android.core.storage.settings.SettingStorage;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CartBottomSheet_MembersInjector implements MembersInjector<CartBottomSheet> {
  private final Provider<AddressStorage> addressStorageProvider;

  private final Provider<AirportStorage> airportStorageProvider;

  private final Provider<CreateOrderStorage> createOrderStorageProvider;

  private final Provider<SettingStorage> settingStorageProvider;

  public CartBottomSheet_MembersInjector(Provider<AddressStorage> addressStorageProvider,
      Provider<AirportStorage> airportStorageProvider,
      Provider<CreateOrderStorage> createOrderStorageProvider,
      Provider<SettingStorage> settingStorageProvider) {
    this.addressStorageProvider = addressStorageProvider;
    this.airportStorageProvider = airportStorageProvider;
    this.createOrderStorageProvider = createOrderStorageProvider;
    this.settingStorageProvider = settingStorageProvider;
  }

  public static MembersInjector<CartBottomSheet> create(
      Provider<AddressStorage> addressStorageProvider,
      Provider<AirportStorage> airportStorageProvider,
      Provider<CreateOrderStorage> createOrderStorageProvider,
      Provider<SettingStorage> settingStorageProvider) {
    return new CartBottomSheet_MembersInjector(addressStorageProvider, airportStorageProvider, createOrderStorageProvider, settingStorageProvider);
  }

  // Every call asks each provider again, so whether two sheets share one storage object depends on
  // how the providers scope their values, not on this class.
  @Override
  public void injectMembers(CartBottomSheet instance) {
    injectAddressStorage(instance, addressStorageProvider.get());
    injectAirportStorage(instance, airportStorageProvider.get());
    injectCreateOrderStorage(instance, createOrderStorageProvider.get());
    injectSettingStorage(instance, settingStorageProvider.get());
  }

  // Overwrites any value already in the field; nothing here checks for null, so a null argument is
  // stored as it is.
  public static void injectAddressStorage(CartBottomSheet instance,
      AddressStorage addressStorage) {
    instance.addressStorage = addressStorage;
  }

  public static void injectAirportStorage(CartBottomSheet instance,
      AirportStorage airportStorage) {
    instance.airportStorage = airportStorage;
  }

  public static void injectCreateOrderStorage(CartBottomSheet instance,
      CreateOrderStorage createOrderStorage) {
    instance.createOrderStorage = createOrderStorage;
  }

  public static void injectSettingStorage(CartBottomSheet instance,
      SettingStorage settingStorage) {
    instance.settingStorage = settingStorage;
  }
}
