/*
 * Supplies QrTableScanRouter objects, which need no dependencies; every get() constructs a new
 * router, while create() always hands out one shared factory.
 */
package ru.dramerex.android.feature.tableorder.qrtable.router;

import dagger.internal.Factory;

public final class QrTableScanRouter_Factory implements Factory<QrTableScanRouter> {
  @Override
  public QrTableScanRouter get() {
    return newInstance();
  }

  public static QrTableScanRouter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static QrTableScanRouter newInstance() {
    return new QrTableScanRouter();
  }

  /**
   * The JVM initializes this holder class once, on the first create() call.
   */
  private static final class InstanceHolder {
    static final QrTableScanRouter_Factory INSTANCE = new QrTableScanRouter_Factory();
  }
}
