/*
 * Supplies new LoyaltyPromotionView objects, which need no dependencies, through one shared
 * factory instance.
 */
package ru.dramerex.android.feature.loyalty.promotion.view;

import dagger.internal.Factory;

public final class LoyaltyPromotionView_Factory implements Factory<LoyaltyPromotionView> {
  @Override
  public LoyaltyPromotionView get() {
    return newInstance();
  }

  public static LoyaltyPromotionView_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LoyaltyPromotionView newInstance() {
    return new LoyaltyPromotionView();
  }

  /**
   * The holder class puts off creating the shared factory until create() first touches it, and JVM
   * class initialization makes that creation happen once.
   */
  private static final class InstanceHolder {
    static final LoyaltyPromotionView_Factory INSTANCE = new LoyaltyPromotionView_Factory();
  }
}
