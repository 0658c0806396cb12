/*
 * Builds OrderPaymentUseCase from thirteen storage and mapper dependencies, each kept as a
 * Provider until an instance is requested. The constructor or create() stores the providers, get()
 * resolves all of them in parameter order, and newInstance passes the resolved objects to the use
 * case constructor. CreateOrderViewModel_Factory takes an OrderPaymentUseCase provider, so this
 * factory can sit beneath it. StorageService, ProfileStorage, AirportStorage and RefsStorage
 * appear in both factories, and whether they end up as the same instances depends on how their
 * providers are bound.
 */
package ru.dramerex.android.v2.feature.order.create;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.sharedprefs.CreateOrderStorage;
import ru.dramerex.android.core.storage.StorageService;
import ru.dramerex.android.core.storage.address.AddressStorage;
import ru.dramerex.android.core.storage.airport.AirportStorage;
import ru.dramerex.android.core.storage.auth.ProfileStorage;
import ru.dramerex.android.core.storage.beztarelok.BezTarelokStorage;
import ru.dramerex.android.core.storage.ontable.OnTableStorage;
import ru.dramerex.android.core.storage.refs.RefsStorage;
import ru.dramerex.android.core.storage.settings.SettingStorage;
import ru.dramerex.android.core.storage.specialmenu.SpecialMenuStorage;
import ru.dramerex.android.feature.beztarelok.menu.mapper.ClosedRestaurantTextMapper;
import ru.dramerex.android.feature.restaurant.pick.mapper.RestaurantCloseTimeMapper;
import ru.dramerex.android.feature.restaurant.pick.mapper.RestaurantWorkTimeMapper;

/**
 * Keeps only providers, never resolved objects, so it can be built before its dependencies exist
 * and reused for many use case instances.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class OrderPaymentUseCase_Factory implements Factory<OrderPaymentUseCase> {
  // Each provider field holds what the constructor received, is never reassigned, and is read only
  // by get().
  private final Provider<StorageService> storageServiceProvider;

  private final Provider<ProfileStorage> profileStorageProvider;

  private final Provider<AddressStorage> addressStorageProvider;

  private final Provider<RestaurantCloseTimeMapper> restaurantCloseTimeMapperProvider;

  private final Provider<RestaurantWorkTimeMapper> restaurantWorkTimeMapperProvider;

  private final Provider<SettingStorage> settingStorageProvider;

  private final Provider<ClosedRestaurantTextMapper> closedRestaurantTextMapperProvider;

  private final Provider<CreateOrderStorage> createOrderStorageProvider;

  private final Provider<SpecialMenuStorage> specialMenuStorageProvider;

  private final Provider<AirportStorage> airportStorageProvider;

  private final Provider<OnTableStorage> onTableStorageProvider;

  private final Provider<BezTarelokStorage> bezTarelokStorageProvider;

  private final Provider<RefsStorage> refsStorageProvider;

  // Assigns the providers without calling or checking them; a null provider surfaces only as a
  // NullPointerException on the first get().
  public OrderPaymentUseCase_Factory(Provider<StorageService> storageServiceProvider,
      Provider<ProfileStorage> profileStorageProvider,
      Provider<AddressStorage> addressStorageProvider,
      Provider<RestaurantCloseTimeMapper> restaurantCloseTimeMapperProvider,
      Provider<RestaurantWorkTimeMapper> restaurantWorkTimeMapperProvider,
      Provider<SettingStorage> settingStorageProvider,
      Provider<ClosedRestaurantTextMapper> closedRestaurantTextMapperProvider,
      Provider<CreateOrderStorage> createOrderStorageProvider,
      Provider<SpecialMenuStorage> specialMenuStorageProvider,
      Provider<AirportStorage> airportStorageProvider,
      Provider<OnTableStorage> onTableStorageProvider,
      Provider<BezTarelokStorage> bezTarelokStorageProvider,
      Provider<RefsStorage> refsStorageProvider) {
    this.storageServiceProvider = storageServiceProvider;
    this.profileStorageProvider = profileStorageProvider;
    this.addressStorageProvider = addressStorageProvider;
    this.restaurantCloseTimeMapperProvider = restaurantCloseTimeMapperProvider;
    this.restaurantWorkTimeMapperProvider = restaurantWorkTimeMapperProvider;
    this.settingStorageProvider = settingStorageProvider;
    this.closedRestaurantTextMapperProvider = closedRestaurantTextMapperProvider;
    this.createOrderStorageProvider = createOrderStorageProvider;
    this.specialMenuStorageProvider = specialMenuStorageProvider;
    this.airportStorageProvider = airportStorageProvider;
    this.onTableStorageProvider = onTableStorageProvider;
    this.bezTarelokStorageProvider = bezTarelokStorageProvider;
    this.refsStorageProvider = refsStorageProvider;
  }

  // Each call resolves all thirteen providers again and returns a new OrderPaymentUseCase. A
  // provider that throws aborts the build before the use case constructor runs.
  @Override
  public OrderPaymentUseCase get() {
    // Arguments are evaluated left to right, so the storage service provider is asked first and
    // the refs storage provider last.
    return newInstance(storageServiceProvider.get(), profileStorageProvider.get(), addressStorageProvider.get(), restaurantCloseTimeMapperProvider.get(), restaurantWorkTimeMapperProvider.get(), settingStorageProvider.get(), closedRestaurantTextMapperProvider.get(), createOrderStorageProvider.get(), specialMenuStorageProvider.get(), airportStorageProvider.get(), onTableStorageProvider.get(), bezTarelokStorageProvider.get(), refsStorageProvider.get());
  }

  // Plain static alternative to the constructor with no caching: two calls give two factories over
  // the same providers.
  public static OrderPaymentUseCase_Factory create(
      Provider<StorageService> storageServiceProvider,
      Provider<ProfileStorage> profileStorageProvider,
      Provider<AddressStorage> addressStorageProvider,
      Provider<RestaurantCloseTimeMapper> restaurantCloseTimeMapperProvider,
      Provider<RestaurantWorkTimeMapper> restaurantWorkTimeMapperProvider,
      Provider<SettingStorage> settingStorageProvider,
      Provider<ClosedRestaurantTextMapper> closedRestaurantTextMapperProvider,
      Provider<CreateOrderStorage> createOrderStorageProvider,
      Provider<SpecialMenuStorage> specialMenuStorageProvider,
      Provider<AirportStorage> airportStorageProvider,
      Provider<OnTableStorage> onTableStorageProvider,
      Provider<BezTarelokStorage> bezTarelokStorageProvider,
      Provider<RefsStorage> refsStorageProvider) {
    return new OrderPaymentUseCase_Factory(storageServiceProvider, profileStorageProvider, addressStorageProvider, restaurantCloseTimeMapperProvider, restaurantWorkTimeMapperProvider, settingStorageProvider, closedRestaurantTextMapperProvider, createOrderStorageProvider, specialMenuStorageProvider, airportStorageProvider, onTableStorageProvider, bezTarelokStorageProvider, refsStorageProvider);
  }

  // Direct construction path for callers that already hold every dependency. Its parameter order
  // must follow OrderPaymentUseCase's constructor, since arguments are passed by position.
  public static OrderPaymentUseCase newInstance(StorageService storageService,
      ProfileStorage profileStorage, AddressStorage addressStorage,
      RestaurantCloseTimeMapper restaurantCloseTimeMapper,
      RestaurantWorkTimeMapper restaurantWorkTimeMapper, SettingStorage settingStorage,
      ClosedRestaurantTextMapper closedRestaurantTextMapper,
      CreateOrderStorage createOrderStorage, SpecialMenuStorage specialMenuStorage,
      AirportStorage airportStorage, OnTableStorage onTableStorage,
      BezTarelokStorage bezTarelokStorage, RefsStorage refsStorage) {
    // Any change to the use case constructor's parameters has to be repeated here, in get(), in
    // create(), in the constructor and in the fields, each time at the same position.
    return new OrderPaymentUseCase(storageService, profileStorage, addressStorage, restaurantCloseTimeMapper, restaurantWorkTimeMapper, settingStorage, closedRestaurantTextMapper, createOrderStorage, specialMenuStorage, airportStorage, onTableStorage, bezTarelokStorage, refsStorage);
  }
}
