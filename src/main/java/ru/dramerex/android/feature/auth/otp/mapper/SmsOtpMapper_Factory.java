/*
 * Supplies SmsOtpMapper objects with no dependencies. Each get builds a new mapper, and create
 * returns one lazily built shared factory.
 */
package ru.dramerex.android.feature.auth.otp.mapper;

import dagger.internal.Factory;

public final class SmsOtpMapper_Factory implements Factory<SmsOtpMapper> {
  @Override
  public SmsOtpMapper get() {
    return newInstance();
  }

  public static SmsOtpMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SmsOtpMapper newInstance() {
    return new SmsOtpMapper();
  }

  private static final class InstanceHolder {
    static final SmsOtpMapper_Factory INSTANCE = new SmsOtpMapper_Factory();
  }
}
