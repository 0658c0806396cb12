/*
 * Contract a component uses to fill CartBottomSheet's injected fields.
 */
package ru.dramerex.android.feature.redesign.cart.dialog;

public interface CartBottomSheet_GeneratedInjector {
  void injectCartBottomSheet(CartBottomSheet injectedRef);
}
