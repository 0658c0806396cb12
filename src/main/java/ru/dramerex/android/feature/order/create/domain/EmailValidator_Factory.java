/*
 * Supplies EmailValidator objects, which take no constructor arguments, from a single shared
 * factory.
 */
package ru.dramerex.android.feature.order.create.domain;

import dagger.internal.Factory;

public final class EmailValidator_Factory implements Factory<EmailValidator> {
  @Override
  public EmailValidator get() {
    return newInstance();
  }

  public static EmailValidator_Factory create() {
    // Always returns the same factory held in InstanceHolder, while get() still builds a new
    // validator each time.
    return InstanceHolder.INSTANCE;
  }

  public static EmailValidator newInstance() {
    return new EmailValidator();
  }

  private static final class InstanceHolder {
    static final EmailValidator_Factory INSTANCE = new EmailValidator_Factory();
  }
}
