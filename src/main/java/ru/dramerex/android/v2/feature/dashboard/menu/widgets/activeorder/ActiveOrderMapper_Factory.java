/*
 * Builds ActiveOrderMapper instances for Dagger from five providers: resources, address
 * formatting, address storage, delivery-time mapping and settings. The constructor only stores the
 * providers. get() pulls one value from each provider and passes them to newInstance, which calls
 * the mapper's constructor with the arguments in the same order. Any caching or sharing of these
 * dependencies is decided by the providers passed in, not by this class.
 */
package ru.dramerex.android.v2.feature.dashboard.menu.widgets.activeorder;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.framework.ResourcesWrapper;
import ru.dramerex.android.core.storage.address.AddressStorage;
import ru.dramerex.android.core.storage.settings.SettingStorage;
import ru.dramerex.android.feature.address.pick.mapper.AddressStringFormatter;
import ru.dramerex.android.v2.core.mapper.deliverytime.CommonOrderDeliveryTimeMapper;

public final class ActiveOrderMapper_Factory implements Factory<ActiveOrderMapper> {
  private final Provider<ResourcesWrapper> resourcesWrapperProvider;

  private final Provider<AddressStringFormatter> addressFormatterProvider;

  private final Provider<AddressStorage> addressStorageProvider;

  private final Provider<CommonOrderDeliveryTimeMapper> commonOrderDeliveryTimeMapperProvider;

  private final Provider<SettingStorage> settingStorageProvider;

  public ActiveOrderMapper_Factory(Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<AddressStringFormatter> addressFormatterProvider,
      Provider<AddressStorage> addressStorageProvider,
      Provider<CommonOrderDeliveryTimeMapper> commonOrderDeliveryTimeMapperProvider,
      Provider<SettingStorage> settingStorageProvider) {
    this.resourcesWrapperProvider = resourcesWrapperProvider;
    this.addressFormatterProvider = addressFormatterProvider;
    this.addressStorageProvider = addressStorageProvider;
    this.commonOrderDeliveryTimeMapperProvider = commonOrderDeliveryTimeMapperProvider;
    this.settingStorageProvider = settingStorageProvider;
  }

  @Override
  public ActiveOrderMapper get() {
    // Each call reads every provider again and builds a new mapper, so nothing is cached here. The
    // providers are read left to right, so if one throws, construction stops before any mapper
    // exists.
    return newInstance(resourcesWrapperProvider.get(), addressFormatterProvider.get(), addressStorageProvider.get(), commonOrderDeliveryTimeMapperProvider.get(), settingStorageProvider.get());
  }

  /**
   * Static entry point that wraps the providers without reading any of them, so no dependency is
   * created until get() runs.
   */
  public static ActiveOrderMapper_Factory create(
      Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<AddressStringFormatter> addressFormatterProvider,
      Provider<AddressStorage> addressStorageProvider,
      Provider<CommonOrderDeliveryTimeMapper> commonOrderDeliveryTimeMapperProvider,
      Provider<SettingStorage> settingStorageProvider) {
    return new ActiveOrderMapper_Factory(resourcesWrapperProvider, addressFormatterProvider, addressStorageProvider, commonOrderDeliveryTimeMapperProvider, settingStorageProvider);
  }

  /**
   * Builds the mapper directly from dependencies that are already resolved; get() also goes
   * through here, so both paths share one constructor call.
   */
  public static ActiveOrderMapper newInstance(ResourcesWrapper resourcesWrapper,
      AddressStringFormatter addressFormatter, AddressStorage addressStorage,
      CommonOrderDeliveryTimeMapper commonOrderDeliveryTimeMapper, SettingStorage settingStorage) {
    return new ActiveOrderMapper(resourcesWrapper, addressFormatter, addressStorage, commonOrderDeliveryTimeMapper, settingStorage);
  }
}
