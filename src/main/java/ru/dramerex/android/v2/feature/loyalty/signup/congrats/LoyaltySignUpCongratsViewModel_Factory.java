/*
 * Creates LoyaltySignUpCongratsViewModel, which needs no dependencies. One shared factory instance
 * therefore serves every request, while get() still returns a new view model each time.
 */
package ru.dramerex.android.v2.feature.loyalty.signup.congrats;

import dagger.internal.Factory;

public final class LoyaltySignUpCongratsViewModel_Factory implements Factory<LoyaltySignUpCongratsViewModel> {
  @Override
  public LoyaltySignUpCongratsViewModel get() {
    return newInstance();
  }

  public static LoyaltySignUpCongratsViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LoyaltySignUpCongratsViewModel newInstance() {
    return new LoyaltySignUpCongratsViewModel();
  }

  /**
   * Built lazily, once, on the first create() call.
   */
  private static final class InstanceHolder {
    static final LoyaltySignUpCongratsViewModel_Factory INSTANCE = new LoyaltySignUpCongratsViewModel_Factory();
  }
}
