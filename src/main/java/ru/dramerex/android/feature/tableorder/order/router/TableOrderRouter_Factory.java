/*
 * Supplies TableOrderRouter objects, which need no dependencies. create always returns the one
 * shared factory held in InstanceHolder, while get and newInstance build a new router on every
 * call.
 */
package ru.dramerex.android.feature.tableorder.order.router;

import dagger.internal.Factory;

@SuppressWarnings("nullness")
public final class TableOrderRouter_Factory implements Factory<TableOrderRouter> {
  @Override
  public TableOrderRouter get() {
    return newInstance();
  }

  public static TableOrderRouter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TableOrderRouter newInstance() {
    return new TableOrderRouter();
  }

  private static final class InstanceHolder {
    static final TableOrderRouter_Factory INSTANCE = new TableOrderRouter_Factory();
  }
}
