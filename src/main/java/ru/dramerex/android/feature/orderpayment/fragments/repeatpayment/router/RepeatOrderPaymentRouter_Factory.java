/*
 * Supplies RepeatOrderPaymentRouter instances to Dagger; get and newInstance each build a new
 * router with no arguments, and create always returns one lazily held shared factory.
 */
package ru.dramerex.android.feature.orderpayment.fragments.repeatpayment.router;

import dagger.internal.Factory;

public final class RepeatOrderPaymentRouter_Factory implements Factory<RepeatOrderPaymentRouter> {
  @Override
  public RepeatOrderPaymentRouter get() {
    return newInstance();
  }

  public static RepeatOrderPaymentRouter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RepeatOrderPaymentRouter newInstance() {
    return new RepeatOrderPaymentRouter();
  }

  private static final class InstanceHolder {
    static final RepeatOrderPaymentRouter_Factory INSTANCE = new RepeatOrderPaymentRouter_Factory();
  }
}
