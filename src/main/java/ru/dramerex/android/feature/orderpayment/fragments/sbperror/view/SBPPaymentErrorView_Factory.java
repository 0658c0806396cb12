/*
 * Supplies SBPPaymentErrorView objects, which need no dependencies; every get call returns a new
 * view.
 */
package ru.dramerex.android.feature.orderpayment.fragments.sbperror.view;

import dagger.internal.Factory;

public final class SBPPaymentErrorView_Factory implements Factory<SBPPaymentErrorView> {
  @Override
  public SBPPaymentErrorView get() {
    return newInstance();
  }

  public static SBPPaymentErrorView_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SBPPaymentErrorView newInstance() {
    return new SBPPaymentErrorView();
  }

  /**
   * This class is loaded only when create first touches it, giving one shared factory instance per
   * class loader.
   */
  private static final class InstanceHolder {
    static final SBPPaymentErrorView_Factory INSTANCE = new SBPPaymentErrorView_Factory();
  }
}
