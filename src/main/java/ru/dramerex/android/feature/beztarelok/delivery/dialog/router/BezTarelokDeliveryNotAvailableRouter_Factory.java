/*
 * Supplies BezTarelokDeliveryNotAvailableRouter objects to the dependency graph; the router needs
 * no inputs, so one shared factory object serves every request and each get() builds a fresh
 * router.
 */
package ru.dramerex.android.feature.beztarelok.delivery.dialog.router;

import dagger.internal.Factory;

public final class BezTarelokDeliveryNotAvailableRouter_Factory implements Factory<BezTarelokDeliveryNotAvailableRouter> {
  @Override
  public BezTarelokDeliveryNotAvailableRouter get() {
    return newInstance();
  }

  public static BezTarelokDeliveryNotAvailableRouter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BezTarelokDeliveryNotAvailableRouter newInstance() {
    return new BezTarelokDeliveryNotAvailableRouter();
  }

  /**
   * The JVM initializes this holder on first access, so INSTANCE is created when create() first
   * reads it.
   */
  private static final class InstanceHolder {
    static final BezTarelokDeliveryNotAvailableRouter_Factory INSTANCE = new BezTarelokDeliveryNotAvailableRouter_Factory();
  }
}
