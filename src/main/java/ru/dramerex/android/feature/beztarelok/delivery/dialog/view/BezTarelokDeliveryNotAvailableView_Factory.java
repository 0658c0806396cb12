/*
 * Supplies BezTarelokDeliveryNotAvailableView objects with no dependencies; a single shared
 * factory is handed out by create(), and every get() or newInstance() call constructs a new view.
 */
package ru.dramerex.android.feature.beztarelok.delivery.dialog.view;

import dagger.internal.Factory;

public final class BezTarelokDeliveryNotAvailableView_Factory implements Factory<BezTarelokDeliveryNotAvailableView> {
  @Override
  public BezTarelokDeliveryNotAvailableView get() {
    return newInstance();
  }

  public static BezTarelokDeliveryNotAvailableView_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BezTarelokDeliveryNotAvailableView newInstance() {
    return new BezTarelokDeliveryNotAvailableView();
  }

  /**
   * INSTANCE is created lazily, when create() first touches this class.
   */
  private static final class InstanceHolder {
    static final BezTarelokDeliveryNotAvailableView_Factory INSTANCE = new BezTarelokDeliveryNotAvailableView_Factory();
  }
}
