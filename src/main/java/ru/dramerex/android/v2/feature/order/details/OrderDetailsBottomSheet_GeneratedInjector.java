/*
 * Declares the hook through which Hilt injects an OrderDetailsBottomSheet.
 */
package ru.dramerex.android.v2.feature.order.details;

public interface OrderDetailsBottomSheet_GeneratedInjector {
  void injectOrderDetailsBottomSheet(OrderDetailsBottomSheet orderDetailsBottomSheet);
}
