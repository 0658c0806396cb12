/*
 * Builds BezTarelokDeliveryTypeMapper objects from seven dependencies: a ResourcesWrapper,
 * BezTarelok and address storage, a delivery-time text mapper, restaurant close-time and work-time
 * mappers, and an address formatter. The constructor only keeps Provider handles and resolves
 * nothing. get() pulls one value from each provider and passes them to newInstance. create() is
 * how the component wires the providers, while newInstance builds the mapper straight from
 * dependencies already in hand.
 */
package ru.dramerex.android.feature.beztarelok.menu.mapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.framework.ResourcesWrapper;
import ru.dramerex.android.core.storage.address.AddressStorage;
import ru.dramerex.android.core.storage.beztarelok.BezTarelokStorage;
import ru.dramerex.android.feature.address.pick.mapper.AddressStringFormatter;
import ru.dramerex.android.feature.order.create.mapper.DeliveryTimeTextMapper;
import ru.dramerex.android.feature.restaurant.pick.mapper.RestaurantCloseTimeMapper;
import ru.dramerex.android.feature.restaurant.pick.mapper.RestaurantWorkTimeMapper;

public final class BezTarelokDeliveryTypeMapper_Factory implements Factory<BezTarelokDeliveryTypeMapper> {
  /**
   * Providers are stored rather than their values, so every get() asks them again; whether the
   * same dependency object comes back depends on how each provider is bound.
   */
  private final Provider<ResourcesWrapper> resourcesWrapperProvider;

  private final Provider<BezTarelokStorage> bezTarelokStorageProvider;

  private final Provider<DeliveryTimeTextMapper> deliveryTimeTextMapperProvider;

  private final Provider<RestaurantCloseTimeMapper> restaurantCloseTimeMapperProvider;

  private final Provider<RestaurantWorkTimeMapper> restaurantWorkTimeMapperProvider;

  private final Provider<AddressStorage> addressStorageProvider;

  private final Provider<AddressStringFormatter> addressStringFormatterProvider;

  public BezTarelokDeliveryTypeMapper_Factory(
      Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<BezTarelokStorage> bezTarelokStorageProvider,
      Provider<DeliveryTimeTextMapper> deliveryTimeTextMapperProvider,
      Provider<RestaurantCloseTimeMapper> restaurantCloseTimeMapperProvider,
      Provider<RestaurantWorkTimeMapper> restaurantWorkTimeMapperProvider,
      Provider<AddressStorage> addressStorageProvider,
      Provider<AddressStringFormatter> addressStringFormatterProvider) {
    this.resourcesWrapperProvider = resourcesWrapperProvider;
    this.bezTarelokStorageProvider = bezTarelokStorageProvider;
    this.deliveryTimeTextMapperProvider = deliveryTimeTextMapperProvider;
    this.restaurantCloseTimeMapperProvider = restaurantCloseTimeMapperProvider;
    this.restaurantWorkTimeMapperProvider = restaurantWorkTimeMapperProvider;
    this.addressStorageProvider = addressStorageProvider;
    this.addressStringFormatterProvider = addressStringFormatterProvider;
  }

  @Override
  public BezTarelokDeliveryTypeMapper get() {
    // Each call produces a new mapper and none is cached. All seven parameter types differ, so
    // handing the values over in the wrong order fails to compile instead of silently swapping
    // dependencies.
    return newInstance(resourcesWrapperProvider.get(), bezTarelokStorageProvider.get(), deliveryTimeTextMapperProvider.get(), restaurantCloseTimeMapperProvider.get(), restaurantWorkTimeMapperProvider.get(), addressStorageProvider.get(), addressStringFormatterProvider.get());
  }

  /**
   * Calls get() on no provider, so no dependency is resolved until the returned factory's first
   * get().
   */
  public static BezTarelokDeliveryTypeMapper_Factory create(
      Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<BezTarelokStorage> bezTarelokStorageProvider,
      Provider<DeliveryTimeTextMapper> deliveryTimeTextMapperProvider,
      Provider<RestaurantCloseTimeMapper> restaurantCloseTimeMapperProvider,
      Provider<RestaurantWorkTimeMapper> restaurantWorkTimeMapperProvider,
      Provider<AddressStorage> addressStorageProvider,
      Provider<AddressStringFormatter> addressStringFormatterProvider) {
    return new BezTarelokDeliveryTypeMapper_Factory(resourcesWrapperProvider, bezTarelokStorageProvider, deliveryTimeTextMapperProvider, restaurantCloseTimeMapperProvider, restaurantWorkTimeMapperProvider, addressStorageProvider, addressStringFormatterProvider);
  }

  /**
   * Skips the providers entirely; the arguments are passed to the constructor exactly as given,
   * with no null checks in this method.
   */
  public static BezTarelokDeliveryTypeMapper newInstance(ResourcesWrapper resourcesWrapper,
      BezTarelokStorage bezTarelokStorage, DeliveryTimeTextMapper deliveryTimeTextMapper,
      RestaurantCloseTimeMapper restaurantCloseTimeMapper,
      RestaurantWorkTimeMapper restaurantWorkTimeMapper, AddressStorage addressStorage,
      AddressStringFormatter addressStringFormatter) {
    return new BezTarelokDeliveryTypeMapper(resourcesWrapper, bezTarelokStorage, deliveryTimeTextMapper, restaurantCloseTimeMapper, restaurantWorkTimeMapper, addressStorage, addressStringFormatter);
  }
}
