/*
 * Supplies CancelledOrderInteractor instances that need no dependencies. create returns one shared
 * factory, built the first time InstanceHolder is used, while get and newInstance build a new
 * interactor on every call.
 */
package ru.dramerex.android.feature.orderpayment.fragments.cancelled.interactor;

import dagger.internal.Factory;

public final class CancelledOrderInteractor_Factory implements Factory<CancelledOrderInteractor> {
  @Override
  public CancelledOrderInteractor get() {
    return newInstance();
  }

  public static CancelledOrderInteractor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CancelledOrderInteractor newInstance() {
    return new CancelledOrderInteractor();
  }

  private static final class InstanceHolder {
    static final CancelledOrderInteractor_Factory INSTANCE = new CancelledOrderInteractor_Factory();
  }
}
