/*
 * Builds OrderHistoryItemModelMapper instances from five collaborators: a price formatter, a
 * resources wrapper, an address formatter, a storage service and a CommonOrderDeliveryTimeMapper.
 * The constructor only stores the providers, so no dependency is resolved until get runs. get
 * resolves all five and hands them to newInstance, which invokes the mapper constructor in the
 * same order.
 */
package ru.dramerex.android.v2.feature.order.history;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.framework.ResourcesWrapper;
import ru.dramerex.android.core.storage.StorageService;
import ru.dramerex.android.feature.address.pick.mapper.AddressStringFormatter;
import ru.dramerex.android.feature.dish.details.mapper.PriceFormatter;
import ru.dramerex.android.v2.core.mapper.deliverytime.CommonOrderDeliveryTimeMapper;

public final class OrderHistoryItemModelMapper_Factory implements Factory<OrderHistoryItemModelMapper> {
  private final Provider<PriceFormatter> priceFormatterProvider;

  private final Provider<ResourcesWrapper> resourcesWrapperProvider;

  private final Provider<AddressStringFormatter> addressFormatterProvider;

  private final Provider<StorageService> storageServiceProvider;

  private final Provider<CommonOrderDeliveryTimeMapper> commonOrderDeliveryTimeMapperProvider;

  /**
   * Stores the providers without calling them, so building the factory is cheap and cannot fail on
   * a dependency until get is called.
   */
  public OrderHistoryItemModelMapper_Factory(Provider<PriceFormatter> priceFormatterProvider,
      Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<AddressStringFormatter> addressFormatterProvider,
      Provider<StorageService> storageServiceProvider,
      Provider<CommonOrderDeliveryTimeMapper> commonOrderDeliveryTimeMapperProvider) {
    this.priceFormatterProvider = priceFormatterProvider;
    this.resourcesWrapperProvider = resourcesWrapperProvider;
    this.addressFormatterProvider = addressFormatterProvider;
    this.storageServiceProvider = storageServiceProvider;
    this.commonOrderDeliveryTimeMapperProvider = commonOrderDeliveryTimeMapperProvider;
  }

  @Override
  public OrderHistoryItemModelMapper get() {
    // Each call asks every provider once, left to right, and then builds a new mapper; a provider
    // that throws stops construction before the mapper exists.
    return newInstance(priceFormatterProvider.get(), resourcesWrapperProvider.get(), addressFormatterProvider.get(), storageServiceProvider.get(), commonOrderDeliveryTimeMapperProvider.get());
  }

  public static OrderHistoryItemModelMapper_Factory create(
      Provider<PriceFormatter> priceFormatterProvider,
      Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<AddressStringFormatter> addressFormatterProvider,
      Provider<StorageService> storageServiceProvider,
      Provider<CommonOrderDeliveryTimeMapper> commonOrderDeliveryTimeMapperProvider) {
    return new OrderHistoryItemModelMapper_Factory(priceFormatterProvider, resourcesWrapperProvider, addressFormatterProvider, storageServiceProvider, commonOrderDeliveryTimeMapperProvider);
  }

  /**
   * Argument order must match the mapper's constructor exactly; because every parameter has a
   * distinct type, a swap fails to compile, but a reordered constructor needs both this method and
   * get updated.
   */
  public static OrderHistoryItemModelMapper newInstance(PriceFormatter priceFormatter,
      ResourcesWrapper resourcesWrapper, AddressStringFormatter addressFormatter,
      StorageService storageService,
      CommonOrderDeliveryTimeMapper commonOrderDeliveryTimeMapper) {
    return new OrderHistoryItemModelMapper(priceFormatter, resourcesWrapper, addressFormatter, storageService, commonOrderDeliveryTimeMapper);
  }
}
