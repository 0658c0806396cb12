/*
 * Dagger factory for the dependency-free BuildWrapper, sharing one lazily created factory
 * instance.
 */
package ru.dramerex.android.core.android.build;

import dagger.internal.Factory;

public final class BuildWrapper_Factory implements Factory<BuildWrapper> {
  @Override
      public BuildWrapper get() {
    return newInstance();
  }

  public static BuildWrapper_Factory create() {
        // Repeated create calls return the same factory, while get builds a new BuildWrapper every
        // time.
        return InstanceHolder.INSTANCE;
  }

  public static BuildWrapper newInstance() {
    return new BuildWrapper();
  }

  private static final class InstanceHolder {
    static final BuildWrapper_Factory INSTANCE = new BuildWrapper_Factory();
  }
}
