/*
 * Deeplink target naming an order by its number, kept as a string.
 */
package ru.dramerex.android.feature.dashboard.deeplink

class OrderDetailsProcessor(
    val orderNumber: String
) : DeeplinkProcessor()
