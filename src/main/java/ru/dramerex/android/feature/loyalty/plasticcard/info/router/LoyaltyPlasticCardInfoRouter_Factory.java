/*
 * Hands out a new LoyaltyPlasticCardInfoRouter on every get() from one shared factory that holds
 * no state.
 */
package ru.dramerex.android.feature.loyalty.plasticcard.info.router;

import dagger.internal.Factory;

public final class LoyaltyPlasticCardInfoRouter_Factory implements Factory<LoyaltyPlasticCardInfoRouter> {
  @Override
  public LoyaltyPlasticCardInfoRouter get() {
    return newInstance();
  }

  public static LoyaltyPlasticCardInfoRouter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LoyaltyPlasticCardInfoRouter newInstance() {
    return new LoyaltyPlasticCardInfoRouter();
  }

  /**
   * The JVM initialises this holder only on the first create() call, so the shared factory is
   * built lazily and only once.
   */
  private static final class InstanceHolder {
    static final LoyaltyPlasticCardInfoRouter_Factory INSTANCE = new LoyaltyPlasticCardInfoRouter_Factory();
  }
}
