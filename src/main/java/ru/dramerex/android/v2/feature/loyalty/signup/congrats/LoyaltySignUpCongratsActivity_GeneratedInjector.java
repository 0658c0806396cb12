/*
 * Declares the hook through which a component injects LoyaltySignUpCongratsActivity's members.
 */
package ru.dramerex.android.v2.feature.loyalty.signup.congrats;

public interface LoyaltySignUpCongratsActivity_GeneratedInjector {
  void injectLoyaltySignUpCongratsActivity(LoyaltySignUpCongratsActivity loyaltySignUpCongratsActivity);
}
