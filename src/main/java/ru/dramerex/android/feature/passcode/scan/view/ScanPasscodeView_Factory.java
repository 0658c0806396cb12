/*
 * Dagger factory for ScanPasscodeView, which takes no constructor arguments, so a single shared
 * factory hands out a new view on every get call.
 */
package ru.dramerex.android.feature.passcode.scan.view;

import dagger.internal.Factory;

public final class ScanPasscodeView_Factory implements Factory<ScanPasscodeView> {
  @Override
  public ScanPasscodeView get() {
    return newInstance();
  }

  public static ScanPasscodeView_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScanPasscodeView newInstance() {
    return new ScanPasscodeView();
  }

  /**
   * Initialized once, on the first create call, because the JVM loads this holder class only then.
   */
  private static final class InstanceHolder {
    static final ScanPasscodeView_Factory INSTANCE = new ScanPasscodeView_Factory();
  }
}
