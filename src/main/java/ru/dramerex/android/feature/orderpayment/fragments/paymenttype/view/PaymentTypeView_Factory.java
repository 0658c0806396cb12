/*
 * Hands out PaymentTypeView objects the same way: create returns a single shared factory kept in
 * InstanceHolder until first use, while every get or newInstance call builds a new view.
 */
package ru.dramerex.android.feature.orderpayment.fragments.paymenttype.view;

import dagger.internal.Factory;

public final class PaymentTypeView_Factory implements Factory<PaymentTypeView> {
  @Override
  public PaymentTypeView get() {
    return newInstance();
  }

  public static PaymentTypeView_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PaymentTypeView newInstance() {
    return new PaymentTypeView();
  }

  private static final class InstanceHolder {
    static final PaymentTypeView_Factory INSTANCE = new PaymentTypeView_Factory();
  }
}
