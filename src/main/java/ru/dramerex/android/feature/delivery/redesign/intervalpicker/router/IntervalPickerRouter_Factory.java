/*
 * Supplies IntervalPickerRouter objects to Dagger. create() returns one shared factory, which the
 * JVM creates once, on first access to the holder class, while get() and newInstance() build a new
 * router on every call.
 */
package ru.dramerex.android.feature.delivery.redesign.intervalpicker.router;

import dagger.internal.Factory;

public final class IntervalPickerRouter_Factory implements Factory<IntervalPickerRouter> {
  @Override
  public IntervalPickerRouter get() {
    return newInstance();
  }

  public static IntervalPickerRouter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static IntervalPickerRouter newInstance() {
    return new IntervalPickerRouter();
  }

  private static final class InstanceHolder {
    static final IntervalPickerRouter_Factory INSTANCE = new IntervalPickerRouter_Factory();
  }
}
