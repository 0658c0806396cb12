/*
 * Wraps KeyModule's true marker in a Dagger Factory. create returns one shared instance, built
 * lazily by the nested holder class, and every get or provide call yields true.
 */
package ru.dramerex.android.v2.feature.order.preset.details;

import dagger.internal.Factory;

public final class OrderPresetDetailsScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static OrderPresetDetailsScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OrderPresetDetailsScreenViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final OrderPresetDetailsScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OrderPresetDetailsScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
