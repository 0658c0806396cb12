/*
 * Builds DeliveryTimeTextMapper objects from the same two inputs as DeliveryTimeFormatter_Factory,
 * ResourcesWrapper and SettingStorage, taken from providers only when get() runs.
 */
package ru.dramerex.android.feature.order.create.mapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.framework.ResourcesWrapper;
import ru.dramerex.android.core.storage.settings.SettingStorage;

public final class DeliveryTimeTextMapper_Factory implements Factory<DeliveryTimeTextMapper> {
  private final Provider<ResourcesWrapper> resourcesWrapperProvider;

  private final Provider<SettingStorage> settingStorageProvider;

  public DeliveryTimeTextMapper_Factory(Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<SettingStorage> settingStorageProvider) {
    this.resourcesWrapperProvider = resourcesWrapperProvider;
    this.settingStorageProvider = settingStorageProvider;
  }

  @Override
  public DeliveryTimeTextMapper get() {
    // Both DeliveryInfoModelMapper_Factory and DeliveryTypeTextMapper_Factory take this type as a
    // dependency. Every call here builds a separate instance, so the two share one object only if
    // the provider feeding them returns the same one.
    return newInstance(resourcesWrapperProvider.get(), settingStorageProvider.get());
  }

  public static DeliveryTimeTextMapper_Factory create(
      Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<SettingStorage> settingStorageProvider) {
    return new DeliveryTimeTextMapper_Factory(resourcesWrapperProvider, settingStorageProvider);
  }

  /**
   * Arguments go straight to the constructor in the order resources, then settings.
   */
  public static DeliveryTimeTextMapper newInstance(ResourcesWrapper resourcesWrapper,
      SettingStorage settingStorage) {
    return new DeliveryTimeTextMapper(resourcesWrapper, settingStorage);
  }
}
