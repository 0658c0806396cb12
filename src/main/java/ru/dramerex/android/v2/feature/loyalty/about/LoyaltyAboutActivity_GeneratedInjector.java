/*
 * Declares the hook through which the component fills a LoyaltyAboutActivity's injected fields.
 */
package ru.dramerex.android.v2.feature.loyalty.about;

public interface LoyaltyAboutActivity_GeneratedInjector {
  void injectLoyaltyAboutActivity(LoyaltyAboutActivity loyaltyAboutActivity);
}
