/*
 * Builds OrderDeliveryTimeModelMapper instances for injection from two providers, one for
 * CommonOrderDeliveryTimeMapper and one for ResourcesWrapper. create wraps the providers in a
 * factory. get asks each provider for a value at call time and passes both values to newInstance,
 * which calls the mapper constructor.
 */
package ru.dramerex.android.v2.feature.order.details.mapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.framework.ResourcesWrapper;
import ru.dramerex.android.v2.core.mapper.deliverytime.CommonOrderDeliveryTimeMapper;

public final class OrderDeliveryTimeModelMapper_Factory implements Factory<OrderDeliveryTimeModelMapper> {
  private final Provider<CommonOrderDeliveryTimeMapper> timeMapperProvider;

  private final Provider<ResourcesWrapper> resourcesWrapperProvider;

  public OrderDeliveryTimeModelMapper_Factory(
      Provider<CommonOrderDeliveryTimeMapper> timeMapperProvider,
      Provider<ResourcesWrapper> resourcesWrapperProvider) {
    this.timeMapperProvider = timeMapperProvider;
    this.resourcesWrapperProvider = resourcesWrapperProvider;
  }

  @Override
  public OrderDeliveryTimeModelMapper get() {
    // Both providers are queried on every call, in constructor-argument order, and newInstance
    // always uses new, so each get returns a fresh mapper even when the providers hand back shared
    // values.
    return newInstance(timeMapperProvider.get(), resourcesWrapperProvider.get());
  }

  public static OrderDeliveryTimeModelMapper_Factory create(
      Provider<CommonOrderDeliveryTimeMapper> timeMapperProvider,
      Provider<ResourcesWrapper> resourcesWrapperProvider) {
    return new OrderDeliveryTimeModelMapper_Factory(timeMapperProvider, resourcesWrapperProvider);
  }

  public static OrderDeliveryTimeModelMapper newInstance(CommonOrderDeliveryTimeMapper timeMapper,
      ResourcesWrapper resourcesWrapper) {
    return new OrderDeliveryTimeModelMapper(timeMapper, resourcesWrapper);
  }
}
