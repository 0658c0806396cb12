/*
 * Declares the entry point that fills the injected members of the OrderHistoryActivity passed to
 * it.
 */
package ru.dramerex.android.v2.feature.order.history;

public interface OrderHistoryActivity_GeneratedInjector {
  void injectOrderHistoryActivity(OrderHistoryActivity orderHistoryActivity);
}
