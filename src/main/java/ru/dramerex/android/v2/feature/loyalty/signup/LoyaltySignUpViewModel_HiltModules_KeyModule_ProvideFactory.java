/*
 * Exposes KeyModule.provide as a shared Factory that always yields true, which marks
 * LoyaltySignUpViewModel as present in the key map.
 */
package ru.dramerex.android.v2.feature.loyalty.signup;

import dagger.internal.Factory;

public final class LoyaltySignUpViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LoyaltySignUpViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LoyaltySignUpViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class delays creating the single instance until create() first runs, and JVM class
   * initialisation guarantees it is created only once.
   */
  private static final class InstanceHolder {
    static final LoyaltySignUpViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LoyaltySignUpViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
