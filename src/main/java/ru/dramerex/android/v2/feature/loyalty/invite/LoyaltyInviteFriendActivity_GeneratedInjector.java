/*
 * Declares the hook through which the component fills a LoyaltyInviteFriendActivity's injected
 * fields.
 */
package ru.dramerex.android.v2.feature.loyalty.invite;

public interface LoyaltyInviteFriendActivity_GeneratedInjector {
  void injectLoyaltyInviteFriendActivity(LoyaltyInviteFriendActivity loyaltyInviteFriendActivity);
}
