/*
 * Creates IntervalPickerDayMapper objects, which take no constructor arguments; create() returns
 * the one factory in InstanceHolder, which the JVM initialises only when create() first touches
 * it.
 */
package ru.dramerex.android.feature.delivery.redesign.intervalpicker.mapper;

import dagger.internal.Factory;

public final class IntervalPickerDayMapper_Factory implements Factory<IntervalPickerDayMapper> {
  @Override
  public IntervalPickerDayMapper get() {
    return newInstance();
  }

  public static IntervalPickerDayMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static IntervalPickerDayMapper newInstance() {
    return new IntervalPickerDayMapper();
  }

  private static final class InstanceHolder {
    static final IntervalPickerDayMapper_Factory INSTANCE = new IntervalPickerDayMapper_Factory();
  }
}
