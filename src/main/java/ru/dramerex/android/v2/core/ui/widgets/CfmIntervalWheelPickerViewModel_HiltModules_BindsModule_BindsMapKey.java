/*
 * Returns the CfmIntervalWheelPickerViewModel class object, which serves as the map key for the
 * ViewModel binding.
 */
package ru.dramerex.android.v2.core.ui.widgets;

public final class CfmIntervalWheelPickerViewModel_HiltModules_BindsModule_BindsMapKey {
  CfmIntervalWheelPickerViewModel className;

  private CfmIntervalWheelPickerViewModel_HiltModules_BindsModule_BindsMapKey() {
  }

  public static Class<?> create() {
    return CfmIntervalWheelPickerViewModel.class;
  }
}
