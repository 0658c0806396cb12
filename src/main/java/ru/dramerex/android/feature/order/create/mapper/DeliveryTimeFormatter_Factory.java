/*
 * Builds DeliveryTimeFormatter objects from a ResourcesWrapper and a SettingStorage. Both are
 * fetched from providers at get() time, and the factory itself keeps only the providers.
 */
package ru.dramerex.android.feature.order.create.mapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.framework.ResourcesWrapper;
import ru.dramerex.android.core.storage.settings.SettingStorage;

public final class DeliveryTimeFormatter_Factory implements Factory<DeliveryTimeFormatter> {
  private final Provider<ResourcesWrapper> resourcesWrapperProvider;

  private final Provider<SettingStorage> settingStorageProvider;

  public DeliveryTimeFormatter_Factory(Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<SettingStorage> settingStorageProvider) {
    this.resourcesWrapperProvider = resourcesWrapperProvider;
    this.settingStorageProvider = settingStorageProvider;
  }

  @Override
  public DeliveryTimeFormatter get() {
    // Resources are resolved before settings, matching the constructor's parameter order. Each
    // call yields a new formatter, which DeliveryTypeTextMapper_Factory can obtain through its
    // deliveryTimeFormatterProvider.
    return newInstance(resourcesWrapperProvider.get(), settingStorageProvider.get());
  }

  public static DeliveryTimeFormatter_Factory create(
      Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<SettingStorage> settingStorageProvider) {
    return new DeliveryTimeFormatter_Factory(resourcesWrapperProvider, settingStorageProvider);
  }

  /**
   * Static path that skips providers entirely, for callers that already hold both dependencies.
   */
  public static DeliveryTimeFormatter newInstance(ResourcesWrapper resourcesWrapper,
      SettingStorage settingStorage) {
    return new DeliveryTimeFormatter(resourcesWrapper, settingStorage);
  }
}
