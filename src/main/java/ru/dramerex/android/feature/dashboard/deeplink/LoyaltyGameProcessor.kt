/*
 * Singleton deeplink target for the loyalty game, holding no state.
 */
package ru.dramerex.android.feature.dashboard.deeplink

object LoyaltyGameProcessor : DeeplinkProcessor()
