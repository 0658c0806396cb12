/*
 * Supplies KeyModule's true flag through the Factory interface. Both get() and provide() delegate
 * to KeyModule.provide(), and create() returns one shared instance held in a nested holder class.
 */
package ru.dramerex.android.v2.feature.order.preset.success;

import dagger.internal.Factory;

public final class OrderPresetSuccessBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static OrderPresetSuccessBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    // The factory has no state, so every caller can share this single instance, which is created
    // when the holder class is first used.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OrderPresetSuccessBottomSheetViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final OrderPresetSuccessBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OrderPresetSuccessBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
