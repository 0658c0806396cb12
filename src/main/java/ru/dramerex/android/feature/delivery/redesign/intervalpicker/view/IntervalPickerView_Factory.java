/*
 * Dagger factory for IntervalPickerView with no dependencies: create() always returns the same
 * factory instance, but each get() returns a newly constructed view.
 */
package ru.dramerex.android.feature.delivery.redesign.intervalpicker.view;

import dagger.internal.Factory;

public final class IntervalPickerView_Factory implements Factory<IntervalPickerView> {
  @Override
  public IntervalPickerView get() {
    return newInstance();
  }

  public static IntervalPickerView_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static IntervalPickerView newInstance() {
    return new IntervalPickerView();
  }

  private static final class InstanceHolder {
    static final IntervalPickerView_Factory INSTANCE = new IntervalPickerView_Factory();
  }
}
