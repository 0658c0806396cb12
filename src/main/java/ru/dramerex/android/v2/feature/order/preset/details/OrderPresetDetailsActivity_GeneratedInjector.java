/*
 * Declares the method that fills in OrderPresetDetailsActivity's injected members.
 */
package ru.dramerex.android.v2.feature.order.preset.details;

public interface OrderPresetDetailsActivity_GeneratedInjector {
  void injectOrderPresetDetailsActivity(OrderPresetDetailsActivity orderPresetDetailsActivity);
}
