/*
 * Supplies RecipientsListView objects that need no dependencies; every get or newInstance call
 * returns a new view, never a cached one.
 */
package ru.dramerex.android.feature.recipient.list.view;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RecipientsListView_Factory implements Factory<RecipientsListView> {
  @Override
  public RecipientsListView get() {
    return newInstance();
  }

  public static RecipientsListView_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RecipientsListView newInstance() {
    return new RecipientsListView();
  }

  // Holder class delays creating the one shared factory until create is first called.
  private static final class InstanceHolder {
    static final RecipientsListView_Factory INSTANCE = new RecipientsListView_Factory();
  }
}
