/*
 * Hands out PaymentTypeRouter objects, which need no dependencies. create always returns one
 * shared factory, held in a nested holder class that is initialised on first use. get and
 * newInstance build a new router on every call.
 */
package ru.dramerex.android.feature.orderpayment.fragments.paymenttype.router;

import dagger.internal.Factory;

public final class PaymentTypeRouter_Factory implements Factory<PaymentTypeRouter> {
  @Override
  public PaymentTypeRouter get() {
    return newInstance();
  }

  public static PaymentTypeRouter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PaymentTypeRouter newInstance() {
    return new PaymentTypeRouter();
  }

  private static final class InstanceHolder {
    static final PaymentTypeRouter_Factory INSTANCE = new PaymentTypeRouter_Factory();
  }
}
