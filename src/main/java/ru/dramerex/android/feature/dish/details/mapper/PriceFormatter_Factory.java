/*
 * Supplies PriceFormatter objects to Dagger; the shared factory from create() produces a new
 * formatter on each get() or newInstance() call.
 */
package ru.dramerex.android.feature.dish.details.mapper;

import dagger.internal.Factory;

public final class PriceFormatter_Factory implements Factory<PriceFormatter> {
  @Override
  public PriceFormatter get() {
    return newInstance();
  }

  public static PriceFormatter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PriceFormatter newInstance() {
    return new PriceFormatter();
  }

  private static final class InstanceHolder {
    static final PriceFormatter_Factory INSTANCE = new PriceFormatter_Factory();
  }
}
