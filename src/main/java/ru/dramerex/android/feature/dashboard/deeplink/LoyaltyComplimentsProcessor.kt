/*
 * Singleton, data-free deeplink target for loyalty compliments.
 */
package ru.dramerex.android.feature.dashboard.deeplink

object LoyaltyComplimentsProcessor : DeeplinkProcessor()
