/*
 * Wraps KeyModule.provide as a Factory that always returns true for the
 * LoyaltySignUpCongratsViewModel key. Because it holds no state, one instance is shared by every
 * create() call.
 */
package ru.dramerex.android.v2.feature.loyalty.signup.congrats;

import dagger.internal.Factory;

public final class LoyaltySignUpCongratsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LoyaltySignUpCongratsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LoyaltySignUpCongratsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Initialised on first access to InstanceHolder, so the instance exists only once create() has
   * run.
   */
  private static final class InstanceHolder {
    static final LoyaltySignUpCongratsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LoyaltySignUpCongratsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
