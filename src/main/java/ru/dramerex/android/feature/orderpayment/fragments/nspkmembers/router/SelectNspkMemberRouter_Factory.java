/*
 * Supplies SelectNspkMemberRouter objects for Dagger. get() makes a new router every time, and
 * create() returns a single shared factory kept in a lazily loaded holder class.
 */
package ru.dramerex.android.feature.orderpayment.fragments.nspkmembers.router;

import dagger.internal.Factory;

public final class SelectNspkMemberRouter_Factory implements Factory<SelectNspkMemberRouter> {
  @Override
  public SelectNspkMemberRouter get() {
    return newInstance();
  }

  public static SelectNspkMemberRouter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SelectNspkMemberRouter newInstance() {
    return new SelectNspkMemberRouter();
  }

  private static final class InstanceHolder {
    static final SelectNspkMemberRouter_Factory INSTANCE = new SelectNspkMemberRouter_Factory();
  }
}
