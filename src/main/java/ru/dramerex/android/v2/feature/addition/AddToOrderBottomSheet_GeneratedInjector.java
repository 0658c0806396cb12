/*
 * Declares the single call that fills an AddToOrderBottomSheet's injected fields.
 */
package ru.dramerex.android.v2.feature.addition;

public interface AddToOrderBottomSheet_GeneratedInjector {
  void injectAddToOrderBottomSheet(AddToOrderBottomSheet addToOrderBottomSheet);
}
