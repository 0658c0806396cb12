/*
 * Supplies ScanPasscodeInteractor instances through a factory that needs no dependencies. One
 * shared factory object serves every caller, while get() still builds a new interactor each time.
 */
package ru.dramerex.android.feature.passcode.scan.interactor;

import dagger.internal.Factory;

@SuppressWarnings("unchecked")
public final class ScanPasscodeInteractor_Factory implements Factory<ScanPasscodeInteractor> {
  @Override
  public ScanPasscodeInteractor get() {
    return newInstance();
  }

  public static ScanPasscodeInteractor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScanPasscodeInteractor newInstance() {
    return new ScanPasscodeInteractor();
  }

  /**
   * The holder creates the shared factory only when create() first touches it. Class
   * initialization makes that lazy creation thread-safe.
   */
  private static final class InstanceHolder {
    static final ScanPasscodeInteractor_Factory INSTANCE = new ScanPasscodeInteractor_Factory();
  }
}
