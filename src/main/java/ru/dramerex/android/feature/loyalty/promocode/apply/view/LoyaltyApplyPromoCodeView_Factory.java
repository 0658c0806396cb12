/*
 * Supplies LoyaltyApplyPromoCodeView instances, which have no dependencies, through one shared
 * factory object.
 */
package ru.dramerex.android.feature.loyalty.promocode.apply.view;

import dagger.internal.Factory;

public final class LoyaltyApplyPromoCodeView_Factory implements Factory<LoyaltyApplyPromoCodeView> {
  @Override
  public LoyaltyApplyPromoCodeView get() {
    // Each call constructs a new view; only the factory itself is shared.
    return newInstance();
  }

  public static LoyaltyApplyPromoCodeView_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LoyaltyApplyPromoCodeView newInstance() {
    return new LoyaltyApplyPromoCodeView();
  }

  /**
   * Creating the single factory is postponed until create() first touches this holder class.
   */
  private static final class InstanceHolder {
    static final LoyaltyApplyPromoCodeView_Factory INSTANCE = new LoyaltyApplyPromoCodeView_Factory();
  }
}
