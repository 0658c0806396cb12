/*
 * Supplies QrTableScanView objects, which need no dependencies; every get() constructs a new view,
 * while create() always hands out one shared factory.
 */
package ru.dramerex.android.feature.tableorder.qrtable.view;

import dagger.internal.Factory;

public final class QrTableScanView_Factory implements Factory<QrTableScanView> {
  @Override
  public QrTableScanView get() {
    return newInstance();
  }

  public static QrTableScanView_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static QrTableScanView newInstance() {
    return new QrTableScanView();
  }

  /**
   * The JVM initializes this holder class once, on the first create() call.
   */
  private static final class InstanceHolder {
    static final QrTableScanView_Factory INSTANCE = new QrTableScanView_Factory();
  }
}
