/*
 * Dependency-free factory for the KeyModule Boolean entry. It delegates to KeyModule.provide and
 * shares a single instance across callers.
 */
package ru.dramerex.android.v2.core.ui.widgets;

import dagger.internal.Factory;

public final class CfmIntervalWheelPickerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The primitive true from provide is autoboxed to Boolean here, so that it fits the
    // Factory<Boolean> contract.
    return provide();
  }

  public static CfmIntervalWheelPickerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CfmIntervalWheelPickerViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final CfmIntervalWheelPickerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CfmIntervalWheelPickerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
