/*
 * Supplies ActiveOrderNotificationMapper objects to Dagger, built from a resources wrapper, an
 * address string formatter, address storage and a CommonOrderDeliveryTimeMapper. The constructor
 * or create() captures the four providers once, and they are not read until get(). get() then
 * resolves each provider and passes the results through newInstance. No mapper is cached, so every
 * get() call returns a newly constructed one.
 */
package ru.dramerex.android.feature.dashboard.mapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.framework.ResourcesWrapper;
import ru.dramerex.android.core.storage.address.AddressStorage;
import ru.dramerex.android.feature.address.pick.mapper.AddressStringFormatter;
import ru.dramerex.android.v2.core.mapper.deliverytime.CommonOrderDeliveryTimeMapper;

public final class ActiveOrderNotificationMapper_Factory implements Factory<ActiveOrderNotificationMapper> {
  private final Provider<ResourcesWrapper> resourcesWrapperProvider;

  private final Provider<AddressStringFormatter> addressFormatterProvider;

  private final Provider<AddressStorage> addressStorageProvider;

  private final Provider<CommonOrderDeliveryTimeMapper> commonOrderDeliveryTimeMapperProvider;

  public ActiveOrderNotificationMapper_Factory(
      Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<AddressStringFormatter> addressFormatterProvider,
      Provider<AddressStorage> addressStorageProvider,
      Provider<CommonOrderDeliveryTimeMapper> commonOrderDeliveryTimeMapperProvider) {
    this.resourcesWrapperProvider = resourcesWrapperProvider;
    this.addressFormatterProvider = addressFormatterProvider;
    this.addressStorageProvider = addressStorageProvider;
    this.commonOrderDeliveryTimeMapperProvider = commonOrderDeliveryTimeMapperProvider;
  }

  @Override
  public ActiveOrderNotificationMapper get() {
    // Providers are resolved in field order, which matches the mapper's constructor: resources,
    // formatter, storage, then the delivery-time mapper. Each parameter has a distinct type, so a
    // wrong order would fail to compile rather than silently swap values.
    return newInstance(resourcesWrapperProvider.get(), addressFormatterProvider.get(), addressStorageProvider.get(), commonOrderDeliveryTimeMapperProvider.get());
  }

  /**
   * Returns a new factory each time because it holds the caller's providers, so no shared holder
   * instance is used here.
   */
  public static ActiveOrderNotificationMapper_Factory create(
      Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<AddressStringFormatter> addressFormatterProvider,
      Provider<AddressStorage> addressStorageProvider,
      Provider<CommonOrderDeliveryTimeMapper> commonOrderDeliveryTimeMapperProvider) {
    return new ActiveOrderNotificationMapper_Factory(resourcesWrapperProvider, addressFormatterProvider, addressStorageProvider, commonOrderDeliveryTimeMapperProvider);
  }

  /**
   * Direct construction path that get() reuses; callers with ready dependencies can call it
   * without any providers.
   */
  public static ActiveOrderNotificationMapper newInstance(ResourcesWrapper resourcesWrapper,
      AddressStringFormatter addressFormatter, AddressStorage addressStorage,
      CommonOrderDeliveryTimeMapper commonOrderDeliveryTimeMapper) {
    return new ActiveOrderNotificationMapper(resourcesWrapper, addressFormatter, addressStorage, commonOrderDeliveryTimeMapper);
  }
}
