/*
 * Supplies KeyModule's constant true value as a Factory<Boolean> by delegating straight to
 * KeyModule.provide().
 */
package ru.dramerex.android.v2.feature.order.preset.list;

import dagger.internal.Factory;

public final class OrderPresetsScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static OrderPresetsScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory has no state, so one instance is shared; the holder class creates it on the
    // first create() call.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OrderPresetsScreenViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final OrderPresetsScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OrderPresetsScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
