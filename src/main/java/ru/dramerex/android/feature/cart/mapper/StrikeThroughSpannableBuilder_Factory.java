/*
 * Supplies StrikeThroughSpannableBuilder, which has no dependencies; TotalSumMapper_Factory takes
 * such builders through a provider.
 */
package ru.dramerex.android.feature.cart.mapper;

import dagger.internal.Factory;

public final class StrikeThroughSpannableBuilder_Factory implements Factory<StrikeThroughSpannableBuilder> {
  @Override
  public StrikeThroughSpannableBuilder get() {
    return newInstance();
  }

  public static StrikeThroughSpannableBuilder_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static StrikeThroughSpannableBuilder newInstance() {
    return new StrikeThroughSpannableBuilder();
  }

  /**
   * Lazy holder: the shared factory is created on the first use of create() and reused afterwards.
   */
  private static final class InstanceHolder {
    static final StrikeThroughSpannableBuilder_Factory INSTANCE = new StrikeThroughSpannableBuilder_Factory();
  }
}
