/*
 * Builds DeliveryInfoModelMapper instances for Dagger from eight providers, one for each
 * constructor argument. The constructor and create only store the providers, so nothing is
 * resolved until get runs. get then pulls one value from each provider in a fixed order and hands
 * them to newInstance, which calls the mapper's constructor directly. newInstance can also be
 * called on its own by code that already holds all eight dependencies, with no providers involved.
 */
package ru.dramerex.android.v2.feature.order.create.deliveryinfo;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.converters.DateParser;
import ru.dramerex.android.core.framework.ResourcesWrapper;
import ru.dramerex.android.core.storage.StorageService;
import ru.dramerex.android.core.storage.address.AddressStorage;
import ru.dramerex.android.core.storage.settings.SettingStorage;
import ru.dramerex.android.feature.address.pick.mapper.AddressStringFormatter;
import ru.dramerex.android.feature.order.create.mapper.DeliveryTimeTextMapper;
import ru.dramerex.android.v2.core.mapper.deliverytime.CommonOrderDeliveryTimeMapper;

/**
 * The factory keeps no mapper of its own, so every get call builds and returns a new
 * DeliveryInfoModelMapper from fresh provider lookups.
 */
public final class DeliveryInfoModelMapper_Factory implements Factory<DeliveryInfoModelMapper> {
  /**
   * Each field holds a provider rather than a value, so the dependency is looked up only at get
   * time, and it can differ between calls if its provider hands out new objects.
   */
  private final Provider<DateParser> dateParserProvider;

  private final Provider<DeliveryTimeTextMapper> deliveryTimeTextMapperProvider;

  private final Provider<SettingStorage> settingsStorageProvider;

  private final Provider<ResourcesWrapper> resourcesWrapperProvider;

  private final Provider<StorageService> storageServiceProvider;

  private final Provider<AddressStorage> addressStorageProvider;

  private final Provider<AddressStringFormatter> addressStringFormatterProvider;

  private final Provider<CommonOrderDeliveryTimeMapper> commonOrderDeliveryTimeMapperProvider;

  /**
   * The constructor only stores the providers and never calls them, so building the factory cannot
   * fail on a dependency. The argument order must match newInstance, because get forwards the
   * resolved values by position.
   */
  public DeliveryInfoModelMapper_Factory(Provider<DateParser> dateParserProvider,
      Provider<DeliveryTimeTextMapper> deliveryTimeTextMapperProvider,
      Provider<SettingStorage> settingsStorageProvider,
      Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<StorageService> storageServiceProvider,
      Provider<AddressStorage> addressStorageProvider,
      Provider<AddressStringFormatter> addressStringFormatterProvider,
      Provider<CommonOrderDeliveryTimeMapper> commonOrderDeliveryTimeMapperProvider) {
    this.dateParserProvider = dateParserProvider;
    this.deliveryTimeTextMapperProvider = deliveryTimeTextMapperProvider;
    this.settingsStorageProvider = settingsStorageProvider;
    this.resourcesWrapperProvider = resourcesWrapperProvider;
    this.storageServiceProvider = storageServiceProvider;
    this.addressStorageProvider = addressStorageProvider;
    this.addressStringFormatterProvider = addressStringFormatterProvider;
    this.commonOrderDeliveryTimeMapperProvider = commonOrderDeliveryTimeMapperProvider;
  }

  @Override
  public DeliveryInfoModelMapper get() {
    // Each provider is called exactly once per get, left to right in argument order. If any
    // provider throws, construction stops before the mapper exists.
    return newInstance(dateParserProvider.get(), deliveryTimeTextMapperProvider.get(), settingsStorageProvider.get(), resourcesWrapperProvider.get(), storageServiceProvider.get(), addressStorageProvider.get(), addressStringFormatterProvider.get(), commonOrderDeliveryTimeMapperProvider.get());
  }

  /**
   * Static shortcut to the constructor with the same argument order. It adds no checks or caching,
   * so two calls give two independent factories.
   */
  public static DeliveryInfoModelMapper_Factory create(Provider<DateParser> dateParserProvider,
      Provider<DeliveryTimeTextMapper> deliveryTimeTextMapperProvider,
      Provider<SettingStorage> settingsStorageProvider,
      Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<StorageService> storageServiceProvider,
      Provider<AddressStorage> addressStorageProvider,
      Provider<AddressStringFormatter> addressStringFormatterProvider,
      Provider<CommonOrderDeliveryTimeMapper> commonOrderDeliveryTimeMapperProvider) {
    return new DeliveryInfoModelMapper_Factory(dateParserProvider, deliveryTimeTextMapperProvider, settingsStorageProvider, resourcesWrapperProvider, storageServiceProvider, addressStorageProvider, addressStringFormatterProvider, commonOrderDeliveryTimeMapperProvider);
  }

  /**
   * Builds the mapper straight from resolved values without any providers. get goes through here
   * too, so both paths share this single constructor call.
   */
  public static DeliveryInfoModelMapper newInstance(DateParser dateParser,
      DeliveryTimeTextMapper deliveryTimeTextMapper, SettingStorage settingsStorage,
      ResourcesWrapper resourcesWrapper, StorageService storageService,
      AddressStorage addressStorage, AddressStringFormatter addressStringFormatter,
      CommonOrderDeliveryTimeMapper commonOrderDeliveryTimeMapper) {
    return new DeliveryInfoModelMapper(dateParser, deliveryTimeTextMapper, settingsStorage, resourcesWrapper, storageService, addressStorage, addressStringFormatter, commonOrderDeliveryTimeMapper);
  }
}
