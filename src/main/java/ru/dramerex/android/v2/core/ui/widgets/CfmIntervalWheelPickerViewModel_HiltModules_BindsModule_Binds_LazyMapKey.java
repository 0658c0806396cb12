/*
 * Holds the fully qualified class name as a string, used as the lazy map key for the ViewModel
 * binding.
 */
package ru.dramerex.android.v2.core.ui.widgets;

public final class CfmIntervalWheelPickerViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static CfmIntervalWheelPickerViewModel keepFieldType;

  public static String lazyClassKeyName = "ru.dramerex.android.v2.core.ui.widgets.CfmIntervalWheelPickerViewModel";
}
