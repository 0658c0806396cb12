/*
 * Supplies RepeatOrderPaymentInteractor instances to Dagger; get and newInstance each build a
 * fresh object with no arguments, while create always returns one shared factory.
 */
package ru.dramerex.android.feature.orderpayment.fragments.repeatpayment.interactor;

import dagger.internal.Factory;

public final class RepeatOrderPaymentInteractor_Factory implements Factory<RepeatOrderPaymentInteractor> {
  @Override
  public RepeatOrderPaymentInteractor get() {
    return newInstance();
  }

  public static RepeatOrderPaymentInteractor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RepeatOrderPaymentInteractor newInstance() {
    return new RepeatOrderPaymentInteractor();
  }

  /**
   * The holder class defers creating the shared factory until create first touches it, and JVM
   * class initialization makes that creation happen once.
   */
  private static final class InstanceHolder {
    static final RepeatOrderPaymentInteractor_Factory INSTANCE = new RepeatOrderPaymentInteractor_Factory();
  }
}
