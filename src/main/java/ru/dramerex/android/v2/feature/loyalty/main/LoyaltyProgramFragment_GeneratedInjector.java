/*
 * Declares the one method that fills a LoyaltyProgramFragment's injected fields.
 */
package ru.dramerex.android.v2.feature.loyalty.main;

public interface LoyaltyProgramFragment_GeneratedInjector {
  void injectLoyaltyProgramFragment(
      LoyaltyProgramFragment loyaltyProgramFragment);
}
