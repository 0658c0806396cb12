/*
 * Makes DeeplinkHelper objects, which need no dependencies. A single lazily built factory is
 * shared, and every get() returns a new helper.
 */
package ru.dramerex.android.feature.dashboard.deeplink;

import dagger.internal.Factory;

public final class DeeplinkHelper_Factory implements Factory<DeeplinkHelper> {
  @Override
  public DeeplinkHelper get() {
    return newInstance();
  }

  public static DeeplinkHelper_Factory create() {
    // Returns the shared factory held in InstanceHolder. The JVM builds it on first access.
    return InstanceHolder.INSTANCE;
  }

  public static DeeplinkHelper newInstance() {
    return new DeeplinkHelper();
  }

  private static final class InstanceHolder {
    static final DeeplinkHelper_Factory INSTANCE = new DeeplinkHelper_Factory();
  }
}
