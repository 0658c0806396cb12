/*
 * Builds a PhoneValidator for Dagger, which needs no dependencies, so one shared factory object
 * serves every request.
 */
package ru.dramerex.android.core.framework;

import dagger.internal.Factory;

public final class PhoneValidator_Factory implements Factory<PhoneValidator> {
  @Override
  public PhoneValidator get() {
    return newInstance();
  }

  /**
   * Returns the same factory instance on every call instead of allocating a new one.
   */
  public static PhoneValidator_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PhoneValidator newInstance() {
    return new PhoneValidator();
  }

  /**
   * The JVM creates INSTANCE only the first time this holder class is used, so the shared factory
   * is built lazily and once.
   */
  private static final class InstanceHolder {
    static final PhoneValidator_Factory INSTANCE = new PhoneValidator_Factory();
  }
}
