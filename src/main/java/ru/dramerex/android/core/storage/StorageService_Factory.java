/*
 * Builds a StorageService for Dagger by collecting ten separate storage objects from their
 * providers and passing them to its constructor. The address, airport, special menu, BezTarelok,
 * order, on-table, cart, table cart, special cart and compliments storages are each fetched from
 * their own provider. The constructor and create only store the ten providers, and get() resolves
 * all of them in one fixed order on every call. Because the StorageService constructor takes these
 * ten values by position, the same order must be kept in the fields, in get(), in newInstance and
 * in the constructor call. Any storage added or removed has to be changed in all four places
 * together.
 */
package ru.dramerex.android.core.storage;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.sharedprefs.CreateOrderStorage;
import ru.dramerex.android.core.storage.address.AddressStorage;
import ru.dramerex.android.core.storage.airport.AirportStorage;
import ru.dramerex.android.core.storage.beztarelok.BezTarelokStorage;
import ru.dramerex.android.core.storage.cart.CartStorage;
import ru.dramerex.android.core.storage.cart.SpecialCartStorage;
import ru.dramerex.android.core.storage.cart.TableCartStorage;
import ru.dramerex.android.core.storage.compliments.ComplimentsStorage;
import ru.dramerex.android.core.storage.ontable.OnTableStorage;
import ru.dramerex.android.core.storage.specialmenu.SpecialMenuStorage;

public final class StorageService_Factory implements Factory<StorageService> {
  /**
   * One provider per storage, each kept for the life of the factory and asked only inside get().
   */
  private final Provider<AddressStorage> addressStorageProvider;

  private final Provider<AirportStorage> airportStorageProvider;

  private final Provider<SpecialMenuStorage> specialMenuStorageProvider;

  private final Provider<BezTarelokStorage> bezTarelokStorageProvider;

  /**
   * Declared type is CreateOrderStorage from the sharedprefs package, unlike the others, though
   * the field name drops the Create prefix; create and newInstance use the same name.
   */
  private final Provider<CreateOrderStorage> orderStorageProvider;

  private final Provider<OnTableStorage> onTableStorageProvider;

  private final Provider<CartStorage> cartStorageProvider;

  private final Provider<TableCartStorage> tableCartStorageProvider;

  private final Provider<SpecialCartStorage> specialCartStorageProvider;

  private final Provider<ComplimentsStorage> complimentsStorageProvider;

  /**
   * Assigns the providers without checking them, so a null provider fails only when get() calls
   * it.
   */
  public StorageService_Factory(Provider<AddressStorage> addressStorageProvider,
      Provider<AirportStorage> airportStorageProvider,
      Provider<SpecialMenuStorage> specialMenuStorageProvider,
      Provider<BezTarelokStorage> bezTarelokStorageProvider,
      Provider<CreateOrderStorage> orderStorageProvider,
      Provider<OnTableStorage> onTableStorageProvider, Provider<CartStorage> cartStorageProvider,
      Provider<TableCartStorage> tableCartStorageProvider,
      Provider<SpecialCartStorage> specialCartStorageProvider,
      Provider<ComplimentsStorage> complimentsStorageProvider) {
    this.addressStorageProvider = addressStorageProvider;
    this.airportStorageProvider = airportStorageProvider;
    this.specialMenuStorageProvider = specialMenuStorageProvider;
    this.bezTarelokStorageProvider = bezTarelokStorageProvider;
    this.orderStorageProvider = orderStorageProvider;
    this.onTableStorageProvider = onTableStorageProvider;
    this.cartStorageProvider = cartStorageProvider;
    this.tableCartStorageProvider = tableCartStorageProvider;
    this.specialCartStorageProvider = specialCartStorageProvider;
    this.complimentsStorageProvider = complimentsStorageProvider;
  }

  @Override
  public StorageService get() {
    // Asks all ten providers on each call, from address through compliments, and builds a new
    // StorageService; whether the storages themselves are shared depends on how their providers
    // are bound.
    return newInstance(addressStorageProvider.get(), airportStorageProvider.get(), specialMenuStorageProvider.get(), bezTarelokStorageProvider.get(), orderStorageProvider.get(), onTableStorageProvider.get(), cartStorageProvider.get(), tableCartStorageProvider.get(), specialCartStorageProvider.get(), complimentsStorageProvider.get());
  }

  /**
   * Same argument order as the constructor; it only forwards to it and adds no checks or caching.
   */
  public static StorageService_Factory create(Provider<AddressStorage> addressStorageProvider,
      Provider<AirportStorage> airportStorageProvider,
      Provider<SpecialMenuStorage> specialMenuStorageProvider,
      Provider<BezTarelokStorage> bezTarelokStorageProvider,
      Provider<CreateOrderStorage> orderStorageProvider,
      Provider<OnTableStorage> onTableStorageProvider, Provider<CartStorage> cartStorageProvider,
      Provider<TableCartStorage> tableCartStorageProvider,
      Provider<SpecialCartStorage> specialCartStorageProvider,
      Provider<ComplimentsStorage> complimentsStorageProvider) {
    return new StorageService_Factory(addressStorageProvider, airportStorageProvider, specialMenuStorageProvider, bezTarelokStorageProvider, orderStorageProvider, onTableStorageProvider, cartStorageProvider, tableCartStorageProvider, specialCartStorageProvider, complimentsStorageProvider);
  }

  /**
   * Lets callers that already hold all ten storages build the service without providers, passing
   * them in the same order.
   */
  public static StorageService newInstance(AddressStorage addressStorage,
      AirportStorage airportStorage, SpecialMenuStorage specialMenuStorage,
      BezTarelokStorage bezTarelokStorage, CreateOrderStorage orderStorage,
      OnTableStorage onTableStorage, CartStorage cartStorage, TableCartStorage tableCartStorage,
      SpecialCartStorage specialCartStorage, ComplimentsStorage complimentsStorage) {
    // Positional call: swapping two arguments here would compile only if their types matched, so
    // keep this list aligned with the StorageService constructor signature.
    return new StorageService(addressStorage, airportStorage, specialMenuStorage, bezTarelokStorage, orderStorage, onTableStorage, cartStorage, tableCartStorage, specialCartStorage, complimentsStorage);
  }
}
