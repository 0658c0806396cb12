/*
 * Supplies LoyaltyPlasticCardOrderRouter objects via Dagger's Factory interface: get() constructs
 * a fresh router each time, and create() returns one lazily built shared factory.
 */
package ru.dramerex.android.feature.loyalty.plasticcard.order.router;

import dagger.internal.Factory;

public final class LoyaltyPlasticCardOrderRouter_Factory implements Factory<LoyaltyPlasticCardOrderRouter> {
  @Override
  public LoyaltyPlasticCardOrderRouter get() {
    return newInstance();
  }

  public static LoyaltyPlasticCardOrderRouter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LoyaltyPlasticCardOrderRouter newInstance() {
    return new LoyaltyPlasticCardOrderRouter();
  }

  /**
   * JVM class initialization builds INSTANCE once, on create()'s first access to the holder.
   */
  private static final class InstanceHolder {
    static final LoyaltyPlasticCardOrderRouter_Factory INSTANCE = new LoyaltyPlasticCardOrderRouter_Factory();
  }
}
