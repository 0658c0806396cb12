/*
 * Supplies RepeatOrderPaymentView instances to Dagger; get and newInstance each return a new view,
 * while create always returns one shared, lazily created factory.
 */
package ru.dramerex.android.feature.orderpayment.fragments.repeatpayment.view;

import dagger.internal.Factory;

public final class RepeatOrderPaymentView_Factory implements Factory<RepeatOrderPaymentView> {
  @Override
  public RepeatOrderPaymentView get() {
    return newInstance();
  }

  public static RepeatOrderPaymentView_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RepeatOrderPaymentView newInstance() {
    return new RepeatOrderPaymentView();
  }

  private static final class InstanceHolder {
    static final RepeatOrderPaymentView_Factory INSTANCE = new RepeatOrderPaymentView_Factory();
  }
}
