/*
 * Supplies the KeyModule marker value to Dagger: get() and provide() both delegate to
 * KeyModule.provide, which returns true. create hands out one shared stateless instance, built
 * lazily on first access through the holder class's static initializer.
 */
package ru.dramerex.android.v2.feature.loyalty.about;

import dagger.internal.Factory;

public final class LoyaltyAboutViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LoyaltyAboutViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LoyaltyAboutViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final LoyaltyAboutViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LoyaltyAboutViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
