/*
 * Supplies TableOrderIteractor objects, which need no dependencies. One factory is shared, and it
 * is created lazily when InstanceHolder is first touched.
 */
package ru.dramerex.android.feature.tableorder.order.iteractor;

import dagger.internal.Factory;

public final class TableOrderIteractor_Factory implements Factory<TableOrderIteractor> {
  @Override
  public TableOrderIteractor get() {
    // The factory is shared, but each get call returns a new TableOrderIteractor.
    return newInstance();
  }

  public static TableOrderIteractor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TableOrderIteractor newInstance() {
    return new TableOrderIteractor();
  }

  private static final class InstanceHolder {
    private static final TableOrderIteractor_Factory INSTANCE = new TableOrderIteractor_Factory();
  }
}
