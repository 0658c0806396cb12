/*
 * Supplies LoyaltyApplyPromoCodeRouter instances, which have no dependencies, through one shared
 * factory object.
 */
package ru.dramerex.android.feature.loyalty.promocode.apply.router;

import dagger.internal.Factory;

public final class LoyaltyApplyPromoCodeRouter_Factory implements Factory<LoyaltyApplyPromoCodeRouter> {
  @Override
  public LoyaltyApplyPromoCodeRouter get() {
    // Only the factory is shared; each get() constructs a new router.
    return newInstance();
  }

  public static LoyaltyApplyPromoCodeRouter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LoyaltyApplyPromoCodeRouter newInstance() {
    return new LoyaltyApplyPromoCodeRouter();
  }

  /**
   * The holder defers creating the shared factory until create() first reads INSTANCE, and JVM
   * class initialisation runs that creation once.
   */
  private static final class InstanceHolder {
    static final LoyaltyApplyPromoCodeRouter_Factory INSTANCE = new LoyaltyApplyPromoCodeRouter_Factory();
  }
}
