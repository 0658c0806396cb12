/*
 * Builds a BasicInterceptor for Dagger, which needs no dependencies, so one shared factory object
 * serves every request.
 */
package ru.dramerex.android.core.network.interceptors;

import dagger.internal.Factory;

public final class BasicInterceptor_Factory implements Factory<BasicInterceptor> {
  @Override
  public BasicInterceptor get() {
    return newInstance();
  }

  /**
   * Always hands back the single holder instance; only the interceptor objects made by get() are
   * new.
   */
  public static BasicInterceptor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BasicInterceptor newInstance() {
    return new BasicInterceptor();
  }

  private static final class InstanceHolder {
    static final BasicInterceptor_Factory INSTANCE = new BasicInterceptor_Factory();
  }
}
