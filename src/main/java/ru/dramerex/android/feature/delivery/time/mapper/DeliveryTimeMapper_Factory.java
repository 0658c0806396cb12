/*
 * Hands Dagger a new DeliveryTimeMapper on every get(); the mapper takes no dependencies, so one
 * shared factory instance from create() serves all requests.
 */
package ru.dramerex.android.feature.delivery.time.mapper;

import dagger.internal.Factory;

public final class DeliveryTimeMapper_Factory implements Factory<DeliveryTimeMapper> {
  @Override
  public DeliveryTimeMapper get() {
    return newInstance();
  }

  public static DeliveryTimeMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DeliveryTimeMapper newInstance() {
    return new DeliveryTimeMapper();
  }

  private static final class InstanceHolder {
    static final DeliveryTimeMapper_Factory INSTANCE = new DeliveryTimeMapper_Factory();
  }
}
