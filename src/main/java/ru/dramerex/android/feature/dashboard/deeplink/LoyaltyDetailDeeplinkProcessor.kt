/*
 * Payload-free deeplink target created fresh each time, so test it with is.
 */
package ru.dramerex.android.feature.dashboard.deeplink

class LoyaltyDetailDeeplinkProcessor : DeeplinkProcessor()
