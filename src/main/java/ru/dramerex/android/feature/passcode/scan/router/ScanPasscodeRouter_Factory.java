/*
 * Dagger factory for ScanPasscodeRouter, which has no dependencies, so one shared factory object
 * serves all callers while each get call builds a new router.
 */
package ru.dramerex.android.feature.passcode.scan.router;

import dagger.internal.Factory;

public final class ScanPasscodeRouter_Factory implements Factory<ScanPasscodeRouter> {
  @Override
  public ScanPasscodeRouter get() {
    return newInstance();
  }

  public static ScanPasscodeRouter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScanPasscodeRouter newInstance() {
    return new ScanPasscodeRouter();
  }

  /**
   * JVM class loading creates INSTANCE once, the first time create runs, so the shared factory is
   * built lazily.
   */
  private static final class InstanceHolder {
    static final ScanPasscodeRouter_Factory INSTANCE = new ScanPasscodeRouter_Factory();
  }
}
