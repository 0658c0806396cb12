/*
 * Supplies SBPPaymentErrorInteractor instances to Dagger; get and newInstance each construct a new
 * interactor, and create always returns one shared factory held by a lazily loaded inner class.
 */
package ru.dramerex.android.feature.orderpayment.fragments.sbperror.interactor;

import dagger.internal.Factory;

public final class SBPPaymentErrorInteractor_Factory implements Factory<SBPPaymentErrorInteractor> {
  @Override
  public SBPPaymentErrorInteractor get() {
    return newInstance();
  }

  public static SBPPaymentErrorInteractor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SBPPaymentErrorInteractor newInstance() {
    return new SBPPaymentErrorInteractor();
  }

  private static final class InstanceHolder {
    static final SBPPaymentErrorInteractor_Factory INSTANCE = new SBPPaymentErrorInteractor_Factory();
  }
}
