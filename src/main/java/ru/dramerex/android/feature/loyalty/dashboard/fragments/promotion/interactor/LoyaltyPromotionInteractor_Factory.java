/*
 * Provides new LoyaltyPromotionInteractor objects, which need no dependencies; create() returns
 * one shared factory, created on first use through the holder class, while each get() constructs a
 * new interactor.
 */
package ru.dramerex.android.feature.loyalty.dashboard.fragments.promotion.interactor;

import dagger.internal.Factory;

public final class LoyaltyPromotionInteractor_Factory implements Factory<LoyaltyPromotionInteractor> {
  @Override
  public LoyaltyPromotionInteractor get() {
    return newInstance();
  }

  public static LoyaltyPromotionInteractor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LoyaltyPromotionInteractor newInstance() {
    return new LoyaltyPromotionInteractor();
  }

  private static final class InstanceHolder {
    static final LoyaltyPromotionInteractor_Factory INSTANCE = new LoyaltyPromotionInteractor_Factory();
  }
}
