/*
 * Supplies SBPPaymentErrorRouter objects, which need no dependencies; get builds a new router on
 * every call.
 */
package ru.dramerex.android.feature.orderpayment.fragments.sbperror.router;

import dagger.internal.Factory;

public final class SBPPaymentErrorRouter_Factory implements Factory<SBPPaymentErrorRouter> {
  @Override
  public SBPPaymentErrorRouter get() {
    return newInstance();
  }

  public static SBPPaymentErrorRouter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SBPPaymentErrorRouter newInstance() {
    return new SBPPaymentErrorRouter();
  }

  /**
   * This holder class defers creating the single shared factory until create first reads it.
   */
  private static final class InstanceHolder {
    static final SBPPaymentErrorRouter_Factory INSTANCE = new SBPPaymentErrorRouter_Factory();
  }
}
