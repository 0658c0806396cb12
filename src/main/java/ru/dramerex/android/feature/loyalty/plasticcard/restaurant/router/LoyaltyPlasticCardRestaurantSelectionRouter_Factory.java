/*
 * Creates routers that need no dependencies. The factory itself is a single shared object, but
 * every get() still builds a new router.
 */
package ru.dramerex.android.feature.loyalty.plasticcard.restaurant.router;

import dagger.internal.Factory;

public final class LoyaltyPlasticCardRestaurantSelectionRouter_Factory implements Factory<LoyaltyPlasticCardRestaurantSelectionRouter> {
  @Override
  public LoyaltyPlasticCardRestaurantSelectionRouter get() {
    return newInstance();
  }

  public static LoyaltyPlasticCardRestaurantSelectionRouter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LoyaltyPlasticCardRestaurantSelectionRouter newInstance() {
    return new LoyaltyPlasticCardRestaurantSelectionRouter();
  }

  /**
   * The holder class is initialised by the JVM on the first create() call, so the single factory
   * is created lazily and only once.
   */
  private static final class InstanceHolder {
    static final LoyaltyPlasticCardRestaurantSelectionRouter_Factory INSTANCE = new LoyaltyPlasticCardRestaurantSelectionRouter_Factory();
  }
}
