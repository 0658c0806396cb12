/*
 * Produces DeliveryDayMapper instances with no dependencies; every get() or newInstance() builds a
 * fresh mapper, while create() returns the single factory kept in InstanceHolder.
 */
package ru.dramerex.android.feature.delivery.day.mapper;

import dagger.internal.Factory;

public final class DeliveryDayMapper_Factory implements Factory<DeliveryDayMapper> {
  @Override
  public DeliveryDayMapper get() {
    return newInstance();
  }

  public static DeliveryDayMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DeliveryDayMapper newInstance() {
    return new DeliveryDayMapper();
  }

  private static final class InstanceHolder {
    static final DeliveryDayMapper_Factory INSTANCE = new DeliveryDayMapper_Factory();
  }
}
