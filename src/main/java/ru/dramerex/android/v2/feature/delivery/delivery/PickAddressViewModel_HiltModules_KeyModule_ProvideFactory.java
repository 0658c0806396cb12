/*
 * Exposes KeyModule's constant true as a Dagger Factory. create() always returns one shared
 * instance, which the holder's static initializer builds on first use.
 */
package ru.dramerex.android.v2.feature.delivery.delivery;

import dagger.internal.Factory;

public final class PickAddressViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes true into a Boolean on every call.
    return provide();
  }

  public static PickAddressViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PickAddressViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final PickAddressViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PickAddressViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
