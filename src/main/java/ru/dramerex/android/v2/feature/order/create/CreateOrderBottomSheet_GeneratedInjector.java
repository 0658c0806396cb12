/*
 * Declares the injection hook that fills CreateOrderBottomSheet's fields.
 */
package ru.dramerex.android.v2.feature.order.create;

public interface CreateOrderBottomSheet_GeneratedInjector {
  void injectCreateOrderBottomSheet(CreateOrderBottomSheet createOrderBottomSheet);
}
