/*
 * Supplies AppWidgetStateMapper instances through Dagger's Factory interface from four dependency
 * providers held in final fields. create builds the factory from the providers, and get asks each
 * provider for its current value. newInstance then passes the four resolved objects to the
 * mapper's constructor. No provider is checked for null when it is stored, so a missing one only
 * fails when get runs.
 */
package ru.dramerex.android.v2.feature.widget;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.framework.ResourcesWrapper;
import ru.dramerex.android.core.storage.address.AddressStorage;
import ru.dramerex.android.core.storage.settings.SettingStorage;
import ru.dramerex.android.feature.address.pick.mapper.AddressStringFormatter;

public final class AppWidgetStateMapper_Factory implements Factory<AppWidgetStateMapper> {
  private final Provider<ResourcesWrapper> resourcesWrapperProvider;

  private final Provider<AddressStringFormatter> addressFormatterProvider;

  private final Provider<AddressStorage> addressStorageProvider;

  private final Provider<SettingStorage> settingStorageProvider;

  public AppWidgetStateMapper_Factory(Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<AddressStringFormatter> addressFormatterProvider,
      Provider<AddressStorage> addressStorageProvider,
      Provider<SettingStorage> settingStorageProvider) {
    this.resourcesWrapperProvider = resourcesWrapperProvider;
    this.addressFormatterProvider = addressFormatterProvider;
    this.addressStorageProvider = addressStorageProvider;
    this.settingStorageProvider = settingStorageProvider;
  }

  @Override
  public AppWidgetStateMapper get() {
    // Arguments are evaluated left to right, so the resources, formatter, address storage and
    // setting storage providers are queried in that order. Each call yields a new mapper.
    return newInstance(resourcesWrapperProvider.get(), addressFormatterProvider.get(), addressStorageProvider.get(), settingStorageProvider.get());
  }

  public static AppWidgetStateMapper_Factory create(
      Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<AddressStringFormatter> addressFormatterProvider,
      Provider<AddressStorage> addressStorageProvider,
      Provider<SettingStorage> settingStorageProvider) {
    return new AppWidgetStateMapper_Factory(resourcesWrapperProvider, addressFormatterProvider, addressStorageProvider, settingStorageProvider);
  }

  /**
   * The parameter order must match the AppWidgetStateMapper constructor. Because all four types
   * differ, a mismatch fails to compile instead of swapping values.
   */
  public static AppWidgetStateMapper newInstance(ResourcesWrapper resourcesWrapper,
      AddressStringFormatter addressFormatter, AddressStorage addressStorage,
      SettingStorage settingStorage) {
    return new AppWidgetStateMapper(resourcesWrapper, addressFormatter, addressStorage, settingStorage);
  }
}
