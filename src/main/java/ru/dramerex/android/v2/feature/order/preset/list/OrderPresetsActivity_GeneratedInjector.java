/*
 * Entry point for injecting dependencies into an OrderPresetsActivity instance.
 */
package ru.dramerex.android.v2.feature.order.preset.list;

public interface OrderPresetsActivity_GeneratedInjector {
  void injectOrderPresetsActivity(OrderPresetsActivity orderPresetsActivity);
}
