/*
 * Supplies LoyaltyDataValidator, which takes no constructor arguments; create() always hands out
 * the same factory object, while get() builds a new validator every time.
 */
package ru.dramerex.android.feature.cart.mapper;

import dagger.internal.Factory;

public final class LoyaltyDataValidator_Factory implements Factory<LoyaltyDataValidator> {
  @Override
  public LoyaltyDataValidator get() {
    return newInstance();
  }

  public static LoyaltyDataValidator_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LoyaltyDataValidator newInstance() {
    return new LoyaltyDataValidator();
  }

  private static final class InstanceHolder {
    static final LoyaltyDataValidator_Factory INSTANCE = new LoyaltyDataValidator_Factory();
  }
}
