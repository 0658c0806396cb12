/*
 * Dagger factory for ShowPasscodeRouter, which has no dependencies, so one shared factory object
 * serves all callers while each get call builds a new router.
 */
package ru.dramerex.android.feature.passcode.show.router;

import dagger.internal.Factory;

public final class ShowPasscodeRouter_Factory implements Factory<ShowPasscodeRouter> {
  @Override
  public ShowPasscodeRouter get() {
    return newInstance();
  }

  public static ShowPasscodeRouter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ShowPasscodeRouter newInstance() {
    return new ShowPasscodeRouter();
  }

  /**
   * JVM class loading creates INSTANCE once, the first time create runs, so the shared factory is
   * built lazily.
   */
  private static final class InstanceHolder {
    static final ShowPasscodeRouter_Factory INSTANCE = new ShowPasscodeRouter_Factory();
  }
}
