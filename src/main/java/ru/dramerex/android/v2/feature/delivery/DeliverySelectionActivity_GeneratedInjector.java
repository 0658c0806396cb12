/*
 * Declares the entry point Hilt uses to inject DeliverySelectionActivity's fields.
 */
package ru.dramerex.android.v2.feature.delivery;

public interface DeliverySelectionActivity_GeneratedInjector {
  void injectDeliverySelectionActivity(DeliverySelectionActivity deliverySelectionActivity);
}
