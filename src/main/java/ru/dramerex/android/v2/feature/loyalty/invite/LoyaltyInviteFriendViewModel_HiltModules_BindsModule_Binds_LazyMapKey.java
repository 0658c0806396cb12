/*
 * Supplies BindsModule's lazy map key as a class-name string; the typed field keeps the view model
 * class referenced.
 */
package ru.dramerex.android.v2.feature.loyalty.invite;

public final class LoyaltyInviteFriendViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static LoyaltyInviteFriendViewModel keepFieldType;

  public static String lazyClassKeyName = "ru.dramerex.android.v2.feature.loyalty.invite.LoyaltyInviteFriendViewModel";
}
