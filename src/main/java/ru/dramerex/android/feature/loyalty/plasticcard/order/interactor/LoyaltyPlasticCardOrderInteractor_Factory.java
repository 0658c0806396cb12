/*
 * Supplies LoyaltyPlasticCardOrderInteractor objects through Dagger's Factory interface: get()
 * builds a new interactor on every call, while create() always returns one shared, dependency-free
 * factory.
 */
package ru.dramerex.android.feature.loyalty.plasticcard.order.interactor;

import dagger.internal.Factory;

public final class LoyaltyPlasticCardOrderInteractor_Factory implements Factory<LoyaltyPlasticCardOrderInteractor> {
  @Override
  public LoyaltyPlasticCardOrderInteractor get() {
    return newInstance();
  }

  public static LoyaltyPlasticCardOrderInteractor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LoyaltyPlasticCardOrderInteractor newInstance() {
    return new LoyaltyPlasticCardOrderInteractor();
  }

  /**
   * Holder class delays building the shared factory until create() first reads INSTANCE, and JVM
   * class initialization builds it exactly once.
   */
  private static final class InstanceHolder {
    static final LoyaltyPlasticCardOrderInteractor_Factory INSTANCE = new LoyaltyPlasticCardOrderInteractor_Factory();
  }
}
