/*
 * Supplies PaymentTypeItemModelMapper objects without dependencies; create returns one shared
 * factory from a lazily loaded holder class, and get constructs a new mapper on every call.
 */
package ru.dramerex.android.feature.orderpayment.mapper;

import dagger.internal.Factory;

public final class PaymentTypeItemModelMapper_Factory implements Factory<PaymentTypeItemModelMapper> {
  @Override
  public PaymentTypeItemModelMapper get() {
    return newInstance();
  }

  public static PaymentTypeItemModelMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PaymentTypeItemModelMapper newInstance() {
    return new PaymentTypeItemModelMapper();
  }

  private static final class InstanceHolder {
    static final PaymentTypeItemModelMapper_Factory INSTANCE = new PaymentTypeItemModelMapper_Factory();
  }
}
