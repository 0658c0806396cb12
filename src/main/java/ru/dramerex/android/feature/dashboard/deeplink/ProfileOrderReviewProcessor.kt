/*
 * Deeplink target carrying a string order id for the profile review case.
 */
package ru.dramerex.android.feature.dashboard.deeplink

class ProfileOrderReviewProcessor(
    val orderId: String
) : DeeplinkProcessor()
