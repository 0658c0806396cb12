/*
 * Exposes KeyModule's constant true as a Factory<Boolean>. Both get() and provide() delegate to
 * KeyModule.provide(), so every call returns true.
 */
package ru.dramerex.android.v2.feature.order.preset.menu;

import dagger.internal.Factory;

public final class OrderPresetMenuBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static OrderPresetMenuBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OrderPresetMenuBottomSheetViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * The factory has no state, so one instance is shared; it is created lazily when
     * InstanceHolder first loads.
     */
    static final OrderPresetMenuBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OrderPresetMenuBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
