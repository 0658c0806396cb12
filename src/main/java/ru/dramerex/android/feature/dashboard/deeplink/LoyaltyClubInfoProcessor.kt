/*
 * Singleton, data-free deeplink target for loyalty club info.
 */
package ru.dramerex.android.feature.dashboard.deeplink

object LoyaltyClubInfoProcessor : DeeplinkProcessor()
