/*
 * Dagger factory for KeyModule's boolean map entry: create() returns one shared instance from a
 * lazily loaded holder class, and get() boxes the true returned by KeyModule.provide() into a
 * Boolean.
 */
package ru.dramerex.android.v2.feature.address.pick;

import dagger.internal.Factory;

public final class ProfileAddressesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ProfileAddressesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ProfileAddressesViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ProfileAddressesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProfileAddressesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
