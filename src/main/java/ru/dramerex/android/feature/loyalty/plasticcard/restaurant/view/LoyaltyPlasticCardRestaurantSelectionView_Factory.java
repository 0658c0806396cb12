/*
 * Creates views that need no dependencies. The factory itself is a single shared object, but every
 * get() still builds a new view.
 */
package ru.dramerex.android.feature.loyalty.plasticcard.restaurant.view;

import dagger.internal.Factory;

public final class LoyaltyPlasticCardRestaurantSelectionView_Factory implements Factory<LoyaltyPlasticCardRestaurantSelectionView> {
  @Override
  public LoyaltyPlasticCardRestaurantSelectionView get() {
    return newInstance();
  }

  public static LoyaltyPlasticCardRestaurantSelectionView_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LoyaltyPlasticCardRestaurantSelectionView newInstance() {
    return new LoyaltyPlasticCardRestaurantSelectionView();
  }

  /**
   * The holder class is initialised by the JVM on the first create() call, so the single factory
   * is created lazily and only once.
   */
  private static final class InstanceHolder {
    static final LoyaltyPlasticCardRestaurantSelectionView_Factory INSTANCE = new LoyaltyPlasticCardRestaurantSelectionView_Factory();
  }
}
