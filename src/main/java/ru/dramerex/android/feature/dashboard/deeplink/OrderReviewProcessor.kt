/*
 * Deeplink target for reviewing an order identified by its string number.
 */
package ru.dramerex.android.feature.dashboard.deeplink

class OrderReviewProcessor(
    val orderNumber: String
) : DeeplinkProcessor()
