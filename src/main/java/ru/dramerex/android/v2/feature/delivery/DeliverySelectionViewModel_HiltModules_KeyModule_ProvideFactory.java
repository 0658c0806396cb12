/*
 * Exposes KeyModule's constant true as a Dagger Factory. create() always returns one shared
 * instance, which the holder class's static initializer builds on first use.
 */
package ru.dramerex.android.v2.feature.delivery;

import dagger.internal.Factory;

public final class DeliverySelectionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes true into a Boolean on each call.
    return provide();
  }

  public static DeliverySelectionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DeliverySelectionViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final DeliverySelectionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeliverySelectionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
