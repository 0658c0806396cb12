/*
 * Builds OrderPaymentView instances for Dagger: each get() reads a ResourcesWrapper from the held
 * provider and hands it to the view's constructor, giving a new view per call.
 */
package ru.dramerex.android.feature.orderpayment.view;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.dramerex.android.core.framework.ResourcesWrapper;

@SuppressWarnings("unchecked")
public final class OrderPaymentView_Factory implements Factory<OrderPaymentView> {
  private final Provider<ResourcesWrapper> resourcesWrapperProvider;

  public OrderPaymentView_Factory(Provider<ResourcesWrapper> resourcesWrapperProvider) {
    this.resourcesWrapperProvider = resourcesWrapperProvider;
  }

  @Override
  public OrderPaymentView get() {
    return newInstance(resourcesWrapperProvider.get());
  }

  /**
   * create() and the public constructor do the same thing: both only wrap the given provider, and
   * neither checks it for null here.
   */
  public static OrderPaymentView_Factory create(
      Provider<ResourcesWrapper> resourcesWrapperProvider) {
    return new OrderPaymentView_Factory(resourcesWrapperProvider);
  }

  public static OrderPaymentView newInstance(ResourcesWrapper resourcesWrapper) {
    return new OrderPaymentView(resourcesWrapper);
  }
}
