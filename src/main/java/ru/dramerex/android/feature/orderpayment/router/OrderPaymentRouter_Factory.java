/*
 * Builds OrderPaymentRouter instances for Dagger: each get() takes a ResourcesWrapper from the
 * held provider and passes it to the router's constructor, so every call returns a new router.
 */
package ru.dramerex.android.feature.orderpayment.router;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.framework.ResourcesWrapper;

@SuppressWarnings("unchecked")
public final class OrderPaymentRouter_Factory implements Factory<OrderPaymentRouter> {
  private final Provider<ResourcesWrapper> resourcesWrapperProvider;

  public OrderPaymentRouter_Factory(Provider<ResourcesWrapper> resourcesWrapperProvider) {
    this.resourcesWrapperProvider = resourcesWrapperProvider;
  }

  @Override
  public OrderPaymentRouter get() {
    // The provider is asked again on every get(), so whether routers share one ResourcesWrapper
    // depends on how that provider is scoped.
    return newInstance(resourcesWrapperProvider.get());
  }

  public static OrderPaymentRouter_Factory create(
      Provider<ResourcesWrapper> resourcesWrapperProvider) {
    return new OrderPaymentRouter_Factory(resourcesWrapperProvider);
  }

  public static OrderPaymentRouter newInstance(ResourcesWrapper resourcesWrapper) {
    return new OrderPaymentRouter(resourcesWrapper);
  }
}
