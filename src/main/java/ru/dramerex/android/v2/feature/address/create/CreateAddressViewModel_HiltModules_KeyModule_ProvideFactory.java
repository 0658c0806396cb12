/*
 * Supplies the constant true flag that KeyModule contributes for CreateAddressViewModel, using one
 * shared instance because the factory has no state.
 */
package ru.dramerex.android.v2.feature.address.create;

import dagger.internal.Factory;

public final class CreateAddressViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CreateAddressViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Reads the flag from KeyModule so the value has one source, and it always returns true.
   */
  public static boolean provide() {
    return CreateAddressViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder is loaded on the first create() call, and JVM class initialization makes that
   * one-time creation thread-safe.
   */
  private static final class InstanceHolder {
    static final CreateAddressViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CreateAddressViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
