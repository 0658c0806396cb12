/*
 * Builds a SpecialMenuDeliveryTypeModelMapper for Dagger by taking one instance from each of five
 * providers and passing them to the mapper's constructor. The constructor and create() only store
 * the providers. Nothing is fetched from them until get() runs, and get() goes through
 * newInstance() for the actual construction. Nothing is cached here, so every get() call asks all
 * five providers again and builds a new mapper. Whether the dependencies are shared between
 * mappers depends only on how each provider is scoped.
 */
package ru.dramerex.android.v2.feature.specialmenu.menu.mapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.framework.ResourcesWrapper;
import ru.dramerex.android.core.storage.StorageService;
import ru.dramerex.android.core.storage.specialmenu.SpecialMenuStorage;
import ru.dramerex.android.feature.address.pick.mapper.AddressStringFormatter;
import ru.dramerex.android.feature.order.create.mapper.DeliveryTimeFormatter;

public final class SpecialMenuDeliveryTypeModelMapper_Factory implements Factory<SpecialMenuDeliveryTypeModelMapper> {
  /**
   * Kept as a provider and not resolved, so the storage is fetched fresh on each get() and not
   * once when the factory is built.
   */
  private final Provider<SpecialMenuStorage> specialMenuStorageProvider;

  private final Provider<ResourcesWrapper> resourcesWrapperProvider;

  private final Provider<DeliveryTimeFormatter> deliveryTimeFormatterProvider;

  private final Provider<AddressStringFormatter> addressStringFormatterProvider;

  private final Provider<StorageService> storageServiceProvider;

  public SpecialMenuDeliveryTypeModelMapper_Factory(
      Provider<SpecialMenuStorage> specialMenuStorageProvider,
      Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<DeliveryTimeFormatter> deliveryTimeFormatterProvider,
      Provider<AddressStringFormatter> addressStringFormatterProvider,
      Provider<StorageService> storageServiceProvider) {
    this.specialMenuStorageProvider = specialMenuStorageProvider;
    this.resourcesWrapperProvider = resourcesWrapperProvider;
    this.deliveryTimeFormatterProvider = deliveryTimeFormatterProvider;
    this.addressStringFormatterProvider = addressStringFormatterProvider;
    this.storageServiceProvider = storageServiceProvider;
  }

  @Override
  public SpecialMenuDeliveryTypeModelMapper get() {
    // Java evaluates arguments left to right, so the providers are queried in this order. Their
    // positions must match the mapper constructor's parameter order used in newInstance().
    return newInstance(specialMenuStorageProvider.get(), resourcesWrapperProvider.get(), deliveryTimeFormatterProvider.get(), addressStringFormatterProvider.get(), storageServiceProvider.get());
  }

  /**
   * Equivalent to the public constructor, as a static entry point that takes the same five
   * providers.
   */
  public static SpecialMenuDeliveryTypeModelMapper_Factory create(
      Provider<SpecialMenuStorage> specialMenuStorageProvider,
      Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<DeliveryTimeFormatter> deliveryTimeFormatterProvider,
      Provider<AddressStringFormatter> addressStringFormatterProvider,
      Provider<StorageService> storageServiceProvider) {
    return new SpecialMenuDeliveryTypeModelMapper_Factory(specialMenuStorageProvider, resourcesWrapperProvider, deliveryTimeFormatterProvider, addressStringFormatterProvider, storageServiceProvider);
  }

  /**
   * Lets a caller that already holds the five dependencies build the mapper directly, without
   * wrapping them in providers.
   */
  public static SpecialMenuDeliveryTypeModelMapper newInstance(
      SpecialMenuStorage specialMenuStorage, ResourcesWrapper resourcesWrapper,
      DeliveryTimeFormatter deliveryTimeFormatter, AddressStringFormatter addressStringFormatter,
      StorageService storageService) {
    return new SpecialMenuDeliveryTypeModelMapper(specialMenuStorage, resourcesWrapper, deliveryTimeFormatter, addressStringFormatter, storageService);
  }
}
