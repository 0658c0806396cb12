/*
 * Supplies a new LoyaltyPlasticCardInfoView on every get() from one shared factory that holds no
 * state.
 */
package ru.dramerex.android.feature.loyalty.plasticcard.info.view;

import dagger.internal.Factory;

public final class LoyaltyPlasticCardInfoView_Factory implements Factory<LoyaltyPlasticCardInfoView> {
  @Override
  public LoyaltyPlasticCardInfoView get() {
    return newInstance();
  }

  public static LoyaltyPlasticCardInfoView_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LoyaltyPlasticCardInfoView newInstance() {
    return new LoyaltyPlasticCardInfoView();
  }

  /**
   * Loaded on first use of create(); class initialisation runs once even with concurrent callers,
   * giving a single INSTANCE.
   */
  private static final class InstanceHolder {
    static final LoyaltyPlasticCardInfoView_Factory INSTANCE = new LoyaltyPlasticCardInfoView_Factory();
  }
}
