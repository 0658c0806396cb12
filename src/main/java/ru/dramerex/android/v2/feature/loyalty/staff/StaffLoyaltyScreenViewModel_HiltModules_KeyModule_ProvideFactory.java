/*
 * Exposes KeyModule.provide to Dagger as a Factory<Boolean>. Because the value never depends on
 * input, one shared instance serves all callers.
 */
package ru.dramerex.android.v2.feature.loyalty.staff;

import dagger.internal.Factory;

/**
 * Factory for the key binding of {@link StaffLoyaltyScreenViewModel}.
 */
public final class StaffLoyaltyScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static StaffLoyaltyScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // InstanceHolder delays creating the singleton until create() first runs and relies on class
    // initialization for thread safety.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return StaffLoyaltyScreenViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final StaffLoyaltyScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StaffLoyaltyScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
