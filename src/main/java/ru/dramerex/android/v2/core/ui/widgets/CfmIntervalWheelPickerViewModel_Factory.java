/*
 * Produces CfmIntervalWheelPickerViewModel objects, which need no dependencies. A single shared
 * factory instance hands out a new view model on every get call.
 */
package ru.dramerex.android.v2.core.ui.widgets;

import dagger.internal.Factory;

public final class CfmIntervalWheelPickerViewModel_Factory implements Factory<CfmIntervalWheelPickerViewModel> {
  @Override
  public CfmIntervalWheelPickerViewModel get() {
    return newInstance();
  }

  public static CfmIntervalWheelPickerViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CfmIntervalWheelPickerViewModel newInstance() {
    return new CfmIntervalWheelPickerViewModel();
  }

  /**
   * The nested holder delays creating the shared factory until create is first called. JVM class
   * initialization guarantees it is built only once.
   */
  private static final class InstanceHolder {
    static final CfmIntervalWheelPickerViewModel_Factory INSTANCE = new CfmIntervalWheelPickerViewModel_Factory();
  }
}
