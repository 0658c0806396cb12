/*
 * Declares the hook that injects dependencies into a DeliveryZonesActivity instance.
 */
package ru.dramerex.android.v2.feature.deliveryzones;

public interface DeliveryZonesActivity_GeneratedInjector {
  void injectDeliveryZonesActivity(DeliveryZonesActivity unsafeCastedActivity);
}
