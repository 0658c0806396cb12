/*
 * Dagger factory for AppmetricaWrapper, which needs no dependencies, so a single shared factory
 * serves every request.
 */
package ru.dramerex.android.core.analytics;

import dagger.internal.Factory;

public final class AppmetricaWrapper_Factory implements Factory<AppmetricaWrapper> {
  @Override
      public AppmetricaWrapper get() {
    return newInstance();
  }

  public static AppmetricaWrapper_Factory create() {
        // The holder class creates that instance lazily on first use. get still returns a new
        // wrapper each time.
        return InstanceHolder.INSTANCE;
  }

  public static AppmetricaWrapper newInstance() {
    return new AppmetricaWrapper();
  }

  private static final class InstanceHolder {
    static final AppmetricaWrapper_Factory INSTANCE = new AppmetricaWrapper_Factory();
  }
}
