/*
 * Order id, chosen star rate and notification id, carried together as a serializable intent extra.
 */
package ru.dramerex.android.feature.push

import java.io.Serializable

internal data class OrderRateNotificationModel(
    val orderId: String,
    val rate: Int,
    val pushId: Int
) : Serializable
