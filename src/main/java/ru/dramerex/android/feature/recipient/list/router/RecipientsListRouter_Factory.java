/*
 * Supplies RecipientsListRouter instances through Dagger's Factory interface. A single lazily
 * created factory returns a new no-argument router from every get or newInstance call, and the
 * component also constructs routers directly.
 */
package ru.dramerex.android.feature.recipient.list.router;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RecipientsListRouter_Factory implements Factory<RecipientsListRouter> {
  @Override
  public RecipientsListRouter get() {
    return newInstance();
  }

  public static RecipientsListRouter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RecipientsListRouter newInstance() {
    return new RecipientsListRouter();
  }

  private static final class InstanceHolder {
    static final RecipientsListRouter_Factory INSTANCE = new RecipientsListRouter_Factory();
  }
}
