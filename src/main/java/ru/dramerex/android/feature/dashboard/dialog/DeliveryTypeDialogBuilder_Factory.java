/*
 * Supplies DeliveryTypeDialogBuilder objects through Dagger's Factory interface: create returns
 * one shared factory, and every get call builds a fresh builder.
 */
package ru.dramerex.android.feature.dashboard.dialog;

import dagger.internal.Factory;

public final class DeliveryTypeDialogBuilder_Factory
    implements Factory<DeliveryTypeDialogBuilder> {
  @Override
  public DeliveryTypeDialogBuilder get() {
    return newInstance();
  }

  public static DeliveryTypeDialogBuilder_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DeliveryTypeDialogBuilder newInstance() {
    return new DeliveryTypeDialogBuilder();
  }

  /**
   * The holder class delays creating the shared factory until create first reads INSTANCE.
   */
  private static final class InstanceHolder {
    static final DeliveryTypeDialogBuilder_Factory INSTANCE = new DeliveryTypeDialogBuilder_Factory();
  }
}
