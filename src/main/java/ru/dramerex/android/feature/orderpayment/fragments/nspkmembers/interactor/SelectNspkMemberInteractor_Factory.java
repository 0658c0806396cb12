/*
 * Supplies SelectNspkMemberInteractor objects to Dagger. Every get() call builds a fresh instance
 * with the no-argument constructor, while create() always hands back one shared factory.
 */
package ru.dramerex.android.feature.orderpayment.fragments.nspkmembers.interactor;

import dagger.internal.Factory;

public final class SelectNspkMemberInteractor_Factory implements Factory<SelectNspkMemberInteractor> {
  @Override
  public SelectNspkMemberInteractor get() {
    return newInstance();
  }

  public static SelectNspkMemberInteractor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SelectNspkMemberInteractor newInstance() {
    return new SelectNspkMemberInteractor();
  }

  /**
   * The holder class delays building the shared factory until create() first touches it.
   */
  private static final class InstanceHolder {
    static final SelectNspkMemberInteractor_Factory INSTANCE = new SelectNspkMemberInteractor_Factory();
  }
}
