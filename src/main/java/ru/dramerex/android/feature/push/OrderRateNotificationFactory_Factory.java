/*
 * Produces OrderRateNotificationFactory instances that depend only on a ResourcesWrapper, which is
 * obtained from its provider each time get() is called.
 */
package ru.dramerex.android.feature.push;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.framework.ResourcesWrapper;

public final class OrderRateNotificationFactory_Factory implements Factory<OrderRateNotificationFactory> {
  private final Provider<ResourcesWrapper> resourcesWrapperProvider;

  public OrderRateNotificationFactory_Factory(
      Provider<ResourcesWrapper> resourcesWrapperProvider) {
    this.resourcesWrapperProvider = resourcesWrapperProvider;
  }

  @Override
  public OrderRateNotificationFactory get() {
    return newInstance(resourcesWrapperProvider.get());
  }

  public static OrderRateNotificationFactory_Factory create(
      Provider<ResourcesWrapper> resourcesWrapperProvider) {
    return new OrderRateNotificationFactory_Factory(resourcesWrapperProvider);
  }

  /**
   * Shortcut used by get() and available to callers that already hold a ResourcesWrapper,
   * bypassing the provider entirely.
   */
  public static OrderRateNotificationFactory newInstance(ResourcesWrapper resources) {
    return new OrderRateNotificationFactory(resources);
  }
}
