/*
 * Builds CommonOrderDeliveryTimeMapper instances from three dependencies: a ResourcesWrapper, an
 * Android Context and a SettingStorage. create wraps the providers without resolving them. get
 * resolves all three at call time and passes them to newInstance, which calls the constructor in
 * that same order.
 */
package ru.dramerex.android.v2.core.mapper.deliverytime;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.framework.ResourcesWrapper;
import ru.dramerex.android.core.storage.settings.SettingStorage;

public final class CommonOrderDeliveryTimeMapper_Factory implements Factory<CommonOrderDeliveryTimeMapper> {
  private final Provider<ResourcesWrapper> resourcesWrapperProvider;

  /**
   * The Context comes from its provider as is. Which Context the mapper receives, and how long it
   * stays alive, depends on how that provider is bound.
   */
  private final Provider<Context> contextProvider;

  private final Provider<SettingStorage> settingStorageProvider;

  public CommonOrderDeliveryTimeMapper_Factory(
      Provider<ResourcesWrapper> resourcesWrapperProvider, Provider<Context> contextProvider,
      Provider<SettingStorage> settingStorageProvider) {
    this.resourcesWrapperProvider = resourcesWrapperProvider;
    this.contextProvider = contextProvider;
    this.settingStorageProvider = settingStorageProvider;
  }

  @Override
  public CommonOrderDeliveryTimeMapper get() {
    // Resolves resources, then context, then settings. That sequence matches the constructor's
    // parameter order, and each call produces a separate mapper.
    return newInstance(resourcesWrapperProvider.get(), contextProvider.get(), settingStorageProvider.get());
  }

  public static CommonOrderDeliveryTimeMapper_Factory create(
      Provider<ResourcesWrapper> resourcesWrapperProvider, Provider<Context> contextProvider,
      Provider<SettingStorage> settingStorageProvider) {
    return new CommonOrderDeliveryTimeMapper_Factory(resourcesWrapperProvider, contextProvider, settingStorageProvider);
  }

  public static CommonOrderDeliveryTimeMapper newInstance(ResourcesWrapper resourcesWrapper,
      Context context, SettingStorage settingStorage) {
    return new CommonOrderDeliveryTimeMapper(resourcesWrapper, context, settingStorage);
  }
}
