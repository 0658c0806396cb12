/*
 * Declares the hook through which a component injects LoyaltySignUpFragment's fields.
 */
package ru.dramerex.android.v2.feature.loyalty.signup;

public interface LoyaltySignUpFragment_GeneratedInjector {
  void injectLoyaltySignUpFragment(LoyaltySignUpFragment loyaltySignUpFragment);
}
