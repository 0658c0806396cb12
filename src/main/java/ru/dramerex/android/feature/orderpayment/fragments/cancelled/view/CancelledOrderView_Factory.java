/*
 * Supplies CancelledOrderView instances with no dependencies. The factory itself is one shared
 * object from InstanceHolder, but each get or newInstance call builds a new view.
 */
package ru.dramerex.android.feature.orderpayment.fragments.cancelled.view;

import dagger.internal.Factory;

public final class CancelledOrderView_Factory implements Factory<CancelledOrderView> {
  @Override
  public CancelledOrderView get() {
    return newInstance();
  }

  public static CancelledOrderView_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CancelledOrderView newInstance() {
    return new CancelledOrderView();
  }

  private static final class InstanceHolder {
    static final CancelledOrderView_Factory INSTANCE = new CancelledOrderView_Factory();
  }
}
