/*
 * Supplies TableDialogRouter instances, which need no dependencies. create always returns the
 * single shared factory, while get and newInstance build a new router on each call.
 */
package ru.dramerex.android.feature.order.tabledialog.router;

import dagger.internal.Factory;

public final class TableDialogRouter_Factory implements Factory<TableDialogRouter> {
  @Override
  public TableDialogRouter get() {
    return newInstance();
  }

  public static TableDialogRouter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TableDialogRouter newInstance() {
    return new TableDialogRouter();
  }

  /**
   * The JVM initializes this holder class once, on its first access from create, and only then
   * creates the shared factory.
   */
  private static final class InstanceHolder {
    static final TableDialogRouter_Factory INSTANCE = new TableDialogRouter_Factory();
  }
}
