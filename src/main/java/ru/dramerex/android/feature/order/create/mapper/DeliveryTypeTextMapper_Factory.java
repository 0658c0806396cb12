/*
 * Builds DeliveryTypeTextMapper objects from eight collaborators: resources, address storage and
 * formatting, create-order and general storage, settings, and two time helpers,
 * DeliveryTimeTextMapper and DeliveryTimeFormatter. Both time helpers are built from
 * ResourcesWrapper and SettingStorage by their own factories, so one get() here can resolve those
 * two inputs several times along different paths. Providers stay unresolved until get(), and every
 * get() returns a new mapper.
 */
package ru.dramerex.android.feature.order.create.mapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.android.sharedprefs.CreateOrderStorage;
import ru.dramerex.android.core.framework.ResourcesWrapper;
import ru.dramerex.android.core.storage.StorageService;
import ru.dramerex.android.core.storage.address.AddressStorage;
import ru.dramerex.android.core.storage.settings.SettingStorage;
import ru.dramerex.android.feature.address.pick.mapper.AddressStringFormatter;

public final class DeliveryTypeTextMapper_Factory implements Factory<DeliveryTypeTextMapper> {
  private final Provider<ResourcesWrapper> resourcesWrapperProvider;

  private final Provider<AddressStorage> addressStorageProvider;

  private final Provider<AddressStringFormatter> addressStringFormatterProvider;

  /**
   * The two time helpers have different types, so a mix-up between them fails at compile time.
   * This differs from the duplicated formatter type in DeliveryInfoModelMapper_Factory.
   */
  private final Provider<DeliveryTimeTextMapper> deliveryTimeTextMapperProvider;

  private final Provider<CreateOrderStorage> createOrderStorageProvider;

  private final Provider<DeliveryTimeFormatter> deliveryTimeFormatterProvider;

  /**
   * StorageService and CreateOrderStorage come from separate providers that are resolved
   * independently; neither is derived from the other here.
   */
  private final Provider<StorageService> storageServiceProvider;

  private final Provider<SettingStorage> settingStorageProvider;

  public DeliveryTypeTextMapper_Factory(Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<AddressStorage> addressStorageProvider,
      Provider<AddressStringFormatter> addressStringFormatterProvider,
      Provider<DeliveryTimeTextMapper> deliveryTimeTextMapperProvider,
      Provider<CreateOrderStorage> createOrderStorageProvider,
      Provider<DeliveryTimeFormatter> deliveryTimeFormatterProvider,
      Provider<StorageService> storageServiceProvider,
      Provider<SettingStorage> settingStorageProvider) {
    this.resourcesWrapperProvider = resourcesWrapperProvider;
    this.addressStorageProvider = addressStorageProvider;
    this.addressStringFormatterProvider = addressStringFormatterProvider;
    this.deliveryTimeTextMapperProvider = deliveryTimeTextMapperProvider;
    this.createOrderStorageProvider = createOrderStorageProvider;
    this.deliveryTimeFormatterProvider = deliveryTimeFormatterProvider;
    this.storageServiceProvider = storageServiceProvider;
    this.settingStorageProvider = settingStorageProvider;
  }

  @Override
  public DeliveryTypeTextMapper get() {
    // Providers are queried left to right in constructor order. If one throws, the later ones are
    // never read and no mapper is built. For example, a failing deliveryTimeFormatterProvider, the
    // sixth argument, means storageService and settingStorage are never resolved.
    return newInstance(resourcesWrapperProvider.get(), addressStorageProvider.get(), addressStringFormatterProvider.get(), deliveryTimeTextMapperProvider.get(), createOrderStorageProvider.get(), deliveryTimeFormatterProvider.get(), storageServiceProvider.get(), settingStorageProvider.get());
  }

  public static DeliveryTypeTextMapper_Factory create(
      Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<AddressStorage> addressStorageProvider,
      Provider<AddressStringFormatter> addressStringFormatterProvider,
      Provider<DeliveryTimeTextMapper> deliveryTimeTextMapperProvider,
      Provider<CreateOrderStorage> createOrderStorageProvider,
      Provider<DeliveryTimeFormatter> deliveryTimeFormatterProvider,
      Provider<StorageService> storageServiceProvider,
      Provider<SettingStorage> settingStorageProvider) {
    return new DeliveryTypeTextMapper_Factory(resourcesWrapperProvider, addressStorageProvider, addressStringFormatterProvider, deliveryTimeTextMapperProvider, createOrderStorageProvider, deliveryTimeFormatterProvider, storageServiceProvider, settingStorageProvider);
  }

  /**
   * Builds the mapper from ready objects with no null checks. The eight arguments must keep this
   * exact order because the constructor receives them by position.
   */
  public static DeliveryTypeTextMapper newInstance(ResourcesWrapper resourcesWrapper,
      AddressStorage addressStorage, AddressStringFormatter addressStringFormatter,
      DeliveryTimeTextMapper deliveryTimeTextMapper, CreateOrderStorage createOrderStorage,
      DeliveryTimeFormatter deliveryTimeFormatter, StorageService storageService,
      SettingStorage settingStorage) {
    return new DeliveryTypeTextMapper(resourcesWrapper, addressStorage, addressStringFormatter, deliveryTimeTextMapper, createOrderStorage, deliveryTimeFormatter, storageService, settingStorage);
  }
}
