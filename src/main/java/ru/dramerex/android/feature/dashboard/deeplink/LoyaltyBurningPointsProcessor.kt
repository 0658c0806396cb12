/*
 * Singleton, data-free deeplink target; check for it by identity or with is.
 */
package ru.dramerex.android.feature.dashboard.deeplink

object LoyaltyBurningPointsProcessor : DeeplinkProcessor()
