/*
 * Assembles DashboardOrderBannerMapper objects for Dagger from providers of address storage, a
 * resources wrapper and an address string formatter. The providers are kept from construction and
 * resolved lazily, with one get() on each whenever a mapper is requested. Every request yields a
 * new mapper.
 */
package ru.dramerex.android.feature.dashboard.fragment.menu.mapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.framework.ResourcesWrapper;
import ru.dramerex.android.core.storage.address.AddressStorage;
import ru.dramerex.android.feature.address.pick.mapper.AddressStringFormatter;

public final class DashboardOrderBannerMapper_Factory implements Factory<DashboardOrderBannerMapper> {
  private final Provider<AddressStorage> addressStorageProvider;

  private final Provider<ResourcesWrapper> resourcesWrapperProvider;

  private final Provider<AddressStringFormatter> addressFormatterProvider;

  public DashboardOrderBannerMapper_Factory(
      Provider<AddressStorage> addressStorageProvider,
      Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<AddressStringFormatter> addressFormatterProvider) {
    this.addressStorageProvider = addressStorageProvider;
    this.resourcesWrapperProvider = resourcesWrapperProvider;
    this.addressFormatterProvider = addressFormatterProvider;
  }

  @Override
  public DashboardOrderBannerMapper get() {
    // Arguments go in the order storage, resources, formatter, the same order the mapper's
    // constructor declares.
    return newInstance(addressStorageProvider.get(), resourcesWrapperProvider.get(), addressFormatterProvider.get());
  }

  /**
   * Unlike the dependency-free factories, this one is created anew on each create() call, since it
   * holds the specific providers passed in.
   */
  public static DashboardOrderBannerMapper_Factory create(
      Provider<AddressStorage> addressStorageProvider,
      Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<AddressStringFormatter> addressFormatterProvider) {
    return new DashboardOrderBannerMapper_Factory(addressStorageProvider, resourcesWrapperProvider, addressFormatterProvider);
  }

  /**
   * Shared construction path used by get(), and callable on its own when the three dependencies
   * are already resolved.
   */
  public static DashboardOrderBannerMapper newInstance(AddressStorage addressStorage,
      ResourcesWrapper resourcesWrapper, AddressStringFormatter addressFormatter) {
    return new DashboardOrderBannerMapper(addressStorage, resourcesWrapper, addressFormatter);
  }
}
