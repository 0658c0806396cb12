/*
 * Supplies TableDialogView instances, which need no dependencies. create always returns the single
 * shared factory, while get and newInstance build a new view on each call.
 */
package ru.dramerex.android.feature.order.tabledialog.view;

import dagger.internal.Factory;

public final class TableDialogView_Factory implements Factory<TableDialogView> {
  @Override
  public TableDialogView get() {
    return newInstance();
  }

  public static TableDialogView_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TableDialogView newInstance() {
    return new TableDialogView();
  }

  /**
   * The JVM initializes this holder class once, on its first access from create, and only then
   * creates the shared factory.
   */
  private static final class InstanceHolder {
    static final TableDialogView_Factory INSTANCE = new TableDialogView_Factory();
  }
}
