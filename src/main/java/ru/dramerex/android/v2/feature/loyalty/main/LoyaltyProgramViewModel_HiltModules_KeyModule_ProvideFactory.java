/*
 * Dagger factory for the boolean entry of KeyModule. create always returns one shared instance
 * held in a holder class, and get delegates to the static provide, which always yields true.
 */
package ru.dramerex.android.v2.feature.loyalty.main;

import dagger.internal.Factory;

public final class LoyaltyProgramViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LoyaltyProgramViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LoyaltyProgramViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialized on the first access from create, which gives a single instance
   * without any locking.
   */
  private static final class InstanceHolder {
    static final LoyaltyProgramViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LoyaltyProgramViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
