/*
 * Returns the CfmIntervalWheelPickerViewModel class object, which serves as the map key for the
 * KeyModule Boolean entry.
 */
package ru.dramerex.android.v2.core.ui.widgets;

public final class CfmIntervalWheelPickerViewModel_HiltModules_KeyModule_ProvideMapKey {
  CfmIntervalWheelPickerViewModel className;

  private CfmIntervalWheelPickerViewModel_HiltModules_KeyModule_ProvideMapKey() {
  }

  public static Class<?> create() {
    return CfmIntervalWheelPickerViewModel.class;
  }
}
