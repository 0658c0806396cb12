/*
 * Makes DeliveryNotAvailableForAddressRouter objects, which need no dependencies. One factory
 * object is shared, but each get() builds a new router.
 */
package ru.dramerex.android.feature.dashboard.bottomsheets.deliverynotavailable.router;

import dagger.internal.Factory;

public final class DeliveryNotAvailableForAddressRouter_Factory implements Factory<DeliveryNotAvailableForAddressRouter> {
  @Override
  public DeliveryNotAvailableForAddressRouter get() {
    return newInstance();
  }

  public static DeliveryNotAvailableForAddressRouter_Factory create() {
    // Always returns the same factory object, held in InstanceHolder.
    return InstanceHolder.INSTANCE;
  }

  public static DeliveryNotAvailableForAddressRouter newInstance() {
    return new DeliveryNotAvailableForAddressRouter();
  }

  /**
   * The JVM runs this class's initializer only on first use, so the shared factory is built lazily
   * and exactly once.
   */
  private static final class InstanceHolder {
    static final DeliveryNotAvailableForAddressRouter_Factory INSTANCE = new DeliveryNotAvailableForAddressRouter_Factory();
  }
}
