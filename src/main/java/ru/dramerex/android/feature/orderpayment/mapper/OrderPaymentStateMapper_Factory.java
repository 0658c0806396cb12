/*
 * Builds OrderPaymentStateMapper by constructor injection from eight collaborators: resource
 * access, delivery info, total sum, delivery price, loyalty data and payment type mappers,
 * reference storage and a price formatter. The constructor stores one provider per dependency, get
 * resolves all eight on each call and forwards them to newInstance, and create is a static wrapper
 * around the constructor. Argument order is the same in the constructor, create, get and
 * newInstance.
 */
package ru.dramerex.android.feature.orderpayment.mapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.framework.ResourcesWrapper;
import ru.dramerex.android.core.storage.refs.RefsStorage;
import ru.dramerex.android.feature.cart.mapper.DeliveryPriceItemMapper;
import ru.dramerex.android.feature.cart.mapper.PreCheckLoyaltyDataMapper;
import ru.dramerex.android.feature.cart.mapper.TotalSumMapper;
import ru.dramerex.android.feature.dish.details.mapper.PriceFormatter;
import ru.dramerex.android.feature.order.create.mapper.DeliveryInfoModelMapper;

public final class OrderPaymentStateMapper_Factory implements Factory<OrderPaymentStateMapper> {
  private final Provider<ResourcesWrapper> resourcesWrapperProvider;

  private final Provider<DeliveryInfoModelMapper> deliveryInfoModelMapperProvider;

  private final Provider<TotalSumMapper> totalSumMapperProvider;

  /**
   * Named deliveryPriceMapper although its type is DeliveryPriceItemMapper; the newInstance
   * parameter uses the same name.
   */
  private final Provider<DeliveryPriceItemMapper> deliveryPriceMapperProvider;

  /**
   * Likewise, loyaltyDataMapper holds a PreCheckLoyaltyDataMapper provider.
   */
  private final Provider<PreCheckLoyaltyDataMapper> loyaltyDataMapperProvider;

  /**
   * PaymentTypeItemModelMapper comes from this package, and its factory there builds it with no
   * dependencies.
   */
  private final Provider<PaymentTypeItemModelMapper> paymentTypeItemModelMapperProvider;

  private final Provider<RefsStorage> refsStorageProvider;

  private final Provider<PriceFormatter> priceFormatterProvider;

  public OrderPaymentStateMapper_Factory(Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<DeliveryInfoModelMapper> deliveryInfoModelMapperProvider,
      Provider<TotalSumMapper> totalSumMapperProvider,
      Provider<DeliveryPriceItemMapper> deliveryPriceMapperProvider,
      Provider<PreCheckLoyaltyDataMapper> loyaltyDataMapperProvider,
      Provider<PaymentTypeItemModelMapper> paymentTypeItemModelMapperProvider,
      Provider<RefsStorage> refsStorageProvider,
      Provider<PriceFormatter> priceFormatterProvider) {
    this.resourcesWrapperProvider = resourcesWrapperProvider;
    this.deliveryInfoModelMapperProvider = deliveryInfoModelMapperProvider;
    this.totalSumMapperProvider = totalSumMapperProvider;
    this.deliveryPriceMapperProvider = deliveryPriceMapperProvider;
    this.loyaltyDataMapperProvider = loyaltyDataMapperProvider;
    this.paymentTypeItemModelMapperProvider = paymentTypeItemModelMapperProvider;
    this.refsStorageProvider = refsStorageProvider;
    this.priceFormatterProvider = priceFormatterProvider;
  }

  @Override
  public OrderPaymentStateMapper get() {
    // All eight providers are queried on every call, in argument order; because the eight types
    // all differ, a wrong order here would fail to compile instead of passing one mapper in place
    // of another.
    return newInstance(resourcesWrapperProvider.get(), deliveryInfoModelMapperProvider.get(), totalSumMapperProvider.get(), deliveryPriceMapperProvider.get(), loyaltyDataMapperProvider.get(), paymentTypeItemModelMapperProvider.get(), refsStorageProvider.get(), priceFormatterProvider.get());
  }

  /**
   * Allocates a new factory on each call, unlike the holder-based create of the dependency-free
   * factories.
   */
  public static OrderPaymentStateMapper_Factory create(
      Provider<ResourcesWrapper> resourcesWrapperProvider,
      Provider<DeliveryInfoModelMapper> deliveryInfoModelMapperProvider,
      Provider<TotalSumMapper> totalSumMapperProvider,
      Provider<DeliveryPriceItemMapper> deliveryPriceMapperProvider,
      Provider<PreCheckLoyaltyDataMapper> loyaltyDataMapperProvider,
      Provider<PaymentTypeItemModelMapper> paymentTypeItemModelMapperProvider,
      Provider<RefsStorage> refsStorageProvider,
      Provider<PriceFormatter> priceFormatterProvider) {
    return new OrderPaymentStateMapper_Factory(resourcesWrapperProvider, deliveryInfoModelMapperProvider, totalSumMapperProvider, deliveryPriceMapperProvider, loyaltyDataMapperProvider, paymentTypeItemModelMapperProvider, refsStorageProvider, priceFormatterProvider);
  }

  /**
   * Lets callers build the mapper from ready instances, skipping the providers.
   */
  public static OrderPaymentStateMapper newInstance(ResourcesWrapper resourcesWrapper,
      DeliveryInfoModelMapper deliveryInfoModelMapper, TotalSumMapper totalSumMapper,
      DeliveryPriceItemMapper deliveryPriceMapper, PreCheckLoyaltyDataMapper loyaltyDataMapper,
      PaymentTypeItemModelMapper paymentTypeItemModelMapper, RefsStorage refsStorage,
      PriceFormatter priceFormatter) {
    return new OrderPaymentStateMapper(resourcesWrapper, deliveryInfoModelMapper, totalSumMapper, deliveryPriceMapper, loyaltyDataMapper, paymentTypeItemModelMapper, refsStorage, priceFormatter);
  }
}
