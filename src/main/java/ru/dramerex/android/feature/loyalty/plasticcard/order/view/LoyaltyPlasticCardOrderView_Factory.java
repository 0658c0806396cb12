/*
 * Supplies LoyaltyPlasticCardOrderView objects via Dagger's Factory interface, creating a new view
 * per get() call from a single shared factory.
 */
package ru.dramerex.android.feature.loyalty.plasticcard.order.view;

import dagger.internal.Factory;

public final class LoyaltyPlasticCardOrderView_Factory implements Factory<LoyaltyPlasticCardOrderView> {
  @Override
  public LoyaltyPlasticCardOrderView get() {
    return newInstance();
  }

  public static LoyaltyPlasticCardOrderView_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LoyaltyPlasticCardOrderView newInstance() {
    return new LoyaltyPlasticCardOrderView();
  }

  /**
   * The holder idiom builds the shared factory only when create() first reads INSTANCE.
   */
  private static final class InstanceHolder {
    static final LoyaltyPlasticCardOrderView_Factory INSTANCE = new LoyaltyPlasticCardOrderView_Factory();
  }
}
