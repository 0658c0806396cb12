/*
 * Supplies KeyModule's true marker as a Dagger Factory. create always returns one shared instance,
 * which the nested holder class builds on first use. Both get and provide forward to
 * KeyModule.provide, so every call yields true.
 */
package ru.dramerex.android.v2.feature.order.preset.delivery;

import dagger.internal.Factory;

public final class OrderPresetDeliverySelectionBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static OrderPresetDeliverySelectionBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OrderPresetDeliverySelectionBottomSheetViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final OrderPresetDeliverySelectionBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OrderPresetDeliverySelectionBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
