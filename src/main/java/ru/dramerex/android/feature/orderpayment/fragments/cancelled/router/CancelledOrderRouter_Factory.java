/*
 * Supplies CancelledOrderRouter instances with no dependencies. create returns one shared factory
 * held in InstanceHolder, and get and newInstance return a new router on every call.
 */
package ru.dramerex.android.feature.orderpayment.fragments.cancelled.router;

import dagger.internal.Factory;

public final class CancelledOrderRouter_Factory implements Factory<CancelledOrderRouter> {
  @Override
  public CancelledOrderRouter get() {
    return newInstance();
  }

  public static CancelledOrderRouter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CancelledOrderRouter newInstance() {
    return new CancelledOrderRouter();
  }

  private static final class InstanceHolder {
    static final CancelledOrderRouter_Factory INSTANCE = new CancelledOrderRouter_Factory();
  }
}
