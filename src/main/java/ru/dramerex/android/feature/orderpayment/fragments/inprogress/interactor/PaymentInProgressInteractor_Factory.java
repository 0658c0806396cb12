/*
 * Supplies PaymentInProgressInteractor objects through a no-argument Dagger factory: get and
 * newInstance build a new interactor on every call, and create always returns one shared factory.
 */
package ru.dramerex.android.feature.orderpayment.fragments.inprogress.interactor;

import dagger.internal.Factory;

public final class PaymentInProgressInteractor_Factory implements Factory<PaymentInProgressInteractor> {
  @Override
  public PaymentInProgressInteractor get() {
    return newInstance();
  }

  public static PaymentInProgressInteractor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PaymentInProgressInteractor newInstance() {
    return new PaymentInProgressInteractor();
  }

  /**
   * The JVM initializes this holder on first access, so the shared factory exists only once create
   * is called.
   */
  private static final class InstanceHolder {
    static final PaymentInProgressInteractor_Factory INSTANCE = new PaymentInProgressInteractor_Factory();
  }
}
