/*
 * Deeplink target carrying a referral promo code as a non-null string.
 */
package ru.dramerex.android.feature.dashboard.deeplink

class LoyaltyReferralProcessor(val promoCode: String) : DeeplinkProcessor()
