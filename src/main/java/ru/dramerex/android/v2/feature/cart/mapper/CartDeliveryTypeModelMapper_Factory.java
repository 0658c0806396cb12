/*
 * Builds CartDeliveryTypeModelMapper instances for Dagger from eleven injected providers, one for
 * each constructor dependency. The constructor and the static create method only store the
 * providers, and nothing is resolved until get is called. Each get call asks every provider for a
 * value in a fixed order and passes the results to newInstance, which calls the mapper's
 * constructor directly. Tests or hand-written wiring can call newInstance with concrete objects
 * and skip the providers entirely.
 */
package ru.dramerex.android.v2.feature.cart.mapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.sharedprefs.CreateOrderStorage;
import ru.dramerex.android.core.framework.ResourcesWrapper;
import ru.dramerex.android.core.storage.StorageService;
import ru.dramerex.android.core.storage.address.AddressStorage;
import ru.dramerex.android.core.storage.beztarelok.BezTarelokStorage;
import ru.dramerex.android.core.storage.specialmenu.SpecialMenuStorage;
import ru.dramerex.android.feature.address.pick.mapper.AddressStringFormatter;
import ru.dramerex.android.feature.order.create.mapper.DeliveryTimeFormatter;
import ru.dramerex.android.feature.order.create.mapper.DeliveryTimeTextMapper;
import ru.dramerex.android.feature.restaurant.pick.mapper.RestaurantCloseTimeMapper;
import ru.dramerex.android.feature.restaurant.pick.mapper.RestaurantWorkTimeMapper;

public final class CartDeliveryTypeModelMapper_Factory implements Factory<CartDeliveryTypeModelMapper> {
  /**
   * Each provider field is final and is read only in get. The factory keeps no other state, so one
   * factory can serve any number of get calls.
   */
  private final Provider<CreateOrderStorage> createOrderStorageProvider;

  private final Provider<AddressStorage> addressStorageProvider;

  private final Provider<RestaurantWorkTimeMapper> restaurantWorkTimeMapperProvider;

  private final Provider<StorageService> storageServiceProvider;

  private final Provider<DeliveryTimeTextMapper> deliveryTimeTextMapperProvider;

  private final Provider<DeliveryTimeFormatter> deliveryTimeFormatterProvider;

  private final Provider<ResourcesWrapper> resourcesWrapperProvider;

  private final Provider<AddressStringFormatter> addressStringFormatterProvider;

  private final Provider<SpecialMenuStorage> specialMenuStorageProvider;

  private final Provider<RestaurantCloseTimeMapper> restaurantCloseTimeMapperProvider;

  private final Provider<BezTarelokStorage> bezTarelokStorageProvider;

  /**
   * Stores the providers without calling or checking them, so a null provider is accepted here and
   * fails with a NullPointerException only when get first dereferences it.
   */
  public CartDeliveryTypeModelMapper_Factory(
      Provider<CreateOrderStorage> createOrderStorageProvider,
      Provider<AddressStorage> addressStorageProvider,
      Provider<RestaurantWorkTimeMapper> restaurantWorkTimeMapperProvider,
      Provider<StorageService> storageServiceProvider,
      Provider<DeliveryTimeTextMapper> deliveryTimeTextMapperProvider,
      Provider<DeliveryTimeFormatter> deliveryTimeFormatterProvider,
      Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<AddressStringFormatter> addressStringFormatterProvider,
      Provider<SpecialMenuStorage> specialMenuStorageProvider,
      Provider<RestaurantCloseTimeMapper> restaurantCloseTimeMapperProvider,
      Provider<BezTarelokStorage> bezTarelokStorageProvider) {
    this.createOrderStorageProvider = createOrderStorageProvider;
    this.addressStorageProvider = addressStorageProvider;
    this.restaurantWorkTimeMapperProvider = restaurantWorkTimeMapperProvider;
    this.storageServiceProvider = storageServiceProvider;
    this.deliveryTimeTextMapperProvider = deliveryTimeTextMapperProvider;
    this.deliveryTimeFormatterProvider = deliveryTimeFormatterProvider;
    this.resourcesWrapperProvider = resourcesWrapperProvider;
    this.addressStringFormatterProvider = addressStringFormatterProvider;
    this.specialMenuStorageProvider = specialMenuStorageProvider;
    this.restaurantCloseTimeMapperProvider = restaurantCloseTimeMapperProvider;
    this.bezTarelokStorageProvider = bezTarelokStorageProvider;
  }

  @Override
  public CartDeliveryTypeModelMapper get() {
    // Every call resolves all eleven providers again and passes the results by position to
    // newInstance, so each call returns a new mapper. Whether the dependencies themselves are
    // shared depends on how those providers behave. The providers are called left to right in
    // constructor order, so if one throws, the later ones are never asked and no mapper is built.
    return newInstance(createOrderStorageProvider.get(), addressStorageProvider.get(), restaurantWorkTimeMapperProvider.get(), storageServiceProvider.get(), deliveryTimeTextMapperProvider.get(), deliveryTimeFormatterProvider.get(), resourcesWrapperProvider.get(), addressStringFormatterProvider.get(), specialMenuStorageProvider.get(), restaurantCloseTimeMapperProvider.get(), bezTarelokStorageProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor. It adds no caching, so two create calls give
   * two independent factories that still share whatever providers were passed in.
   */
  public static CartDeliveryTypeModelMapper_Factory create(
      Provider<CreateOrderStorage> createOrderStorageProvider,
      Provider<AddressStorage> addressStorageProvider,
      Provider<RestaurantWorkTimeMapper> restaurantWorkTimeMapperProvider,
      Provider<StorageService> storageServiceProvider,
      Provider<DeliveryTimeTextMapper> deliveryTimeTextMapperProvider,
      Provider<DeliveryTimeFormatter> deliveryTimeFormatterProvider,
      Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<AddressStringFormatter> addressStringFormatterProvider,
      Provider<SpecialMenuStorage> specialMenuStorageProvider,
      Provider<RestaurantCloseTimeMapper> restaurantCloseTimeMapperProvider,
      Provider<BezTarelokStorage> bezTarelokStorageProvider) {
    return new CartDeliveryTypeModelMapper_Factory(createOrderStorageProvider, addressStorageProvider, restaurantWorkTimeMapperProvider, storageServiceProvider, deliveryTimeTextMapperProvider, deliveryTimeFormatterProvider, resourcesWrapperProvider, addressStringFormatterProvider, specialMenuStorageProvider, restaurantCloseTimeMapperProvider, bezTarelokStorageProvider);
  }

  public static CartDeliveryTypeModelMapper newInstance(CreateOrderStorage createOrderStorage,
      AddressStorage addressStorage, RestaurantWorkTimeMapper restaurantWorkTimeMapper,
      StorageService storageService, DeliveryTimeTextMapper deliveryTimeTextMapper,
      DeliveryTimeFormatter deliveryTimeFormatter, ResourcesWrapper resourcesWrapper,
      AddressStringFormatter addressStringFormatter, SpecialMenuStorage specialMenuStorage,
      RestaurantCloseTimeMapper restaurantCloseTimeMapper, BezTarelokStorage bezTarelokStorage) {
    // The argument order must match the mapper's constructor exactly. Because all eleven parameter
    // types differ here, a reordering would fail to compile rather than silently swap
    // dependencies. If two parameters ever share a type, that protection is lost, and the order
    // here and in get must be kept in step by hand.
    return new CartDeliveryTypeModelMapper(createOrderStorage, addressStorage, restaurantWorkTimeMapper, storageService, deliveryTimeTextMapper, deliveryTimeFormatter, resourcesWrapper, addressStringFormatter, specialMenuStorage, restaurantCloseTimeMapper, bezTarelokStorage);
  }
}
