/*
 * Payload-free deeplink target; as a plain class, two instances are never equal.
 */
package ru.dramerex.android.feature.dashboard.deeplink

class LoyaltyPromotionsProcessor : DeeplinkProcessor()
