/*
 * Singleton deeplink target for the referral screen, with no promo code attached.
 */
package ru.dramerex.android.feature.dashboard.deeplink

object LoyaltyReferralScreenProcessor : DeeplinkProcessor()
