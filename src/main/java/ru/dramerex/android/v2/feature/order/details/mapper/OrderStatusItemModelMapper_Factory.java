/*
 * Supplies OrderStatusItemModelMapper, which takes no dependencies, so get just calls the
 * no-argument constructor through newInstance, and one shared factory serves every caller of
 * create.
 */
package ru.dramerex.android.v2.feature.order.details.mapper;

import dagger.internal.Factory;

public final class OrderStatusItemModelMapper_Factory implements Factory<OrderStatusItemModelMapper> {
  @Override
  public OrderStatusItemModelMapper get() {
    return newInstance();
  }

  public static OrderStatusItemModelMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OrderStatusItemModelMapper newInstance() {
    return new OrderStatusItemModelMapper();
  }

  /**
   * The JVM initializes this holder only on first access to INSTANCE, which gives one lazily
   * created factory without explicit locking.
   */
  private static final class InstanceHolder {
    static final OrderStatusItemModelMapper_Factory INSTANCE = new OrderStatusItemModelMapper_Factory();
  }
}
