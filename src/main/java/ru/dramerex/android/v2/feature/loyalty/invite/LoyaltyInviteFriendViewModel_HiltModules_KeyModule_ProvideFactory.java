/*
 * Supplies the KeyModule marker value to Dagger: get() and provide() both delegate to
 * KeyModule.provide, which returns true. create hands out one shared stateless instance, built
 * lazily on first access through the holder class's static initializer.
 */
package ru.dramerex.android.v2.feature.loyalty.invite;

import dagger.internal.Factory;

public final class LoyaltyInviteFriendViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LoyaltyInviteFriendViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LoyaltyInviteFriendViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final LoyaltyInviteFriendViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LoyaltyInviteFriendViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
