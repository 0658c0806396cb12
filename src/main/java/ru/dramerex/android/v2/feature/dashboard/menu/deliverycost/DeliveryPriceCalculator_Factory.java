/*
 * Builds DeliveryPriceCalculator, which has no dependencies: create() returns one shared factory,
 * while every get() constructs a fresh calculator through newInstance().
 */
package ru.dramerex.android.v2.feature.dashboard.menu.deliverycost;

import dagger.internal.Factory;

public final class DeliveryPriceCalculator_Factory implements Factory<DeliveryPriceCalculator> {
  @Override
  public DeliveryPriceCalculator get() {
    return newInstance();
  }

  public static DeliveryPriceCalculator_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DeliveryPriceCalculator newInstance() {
    return new DeliveryPriceCalculator();
  }

  /**
   * Initialized on first access, giving a lazily created, thread-safe singleton factory.
   */
  private static final class InstanceHolder {
    static final DeliveryPriceCalculator_Factory INSTANCE = new DeliveryPriceCalculator_Factory();
  }
}
