/*
 * Serializable event carrying the numeric id of one order.
 */
package ru.dramerex.android.feature.dashboard.events

import java.io.Serializable

data class OrderChangeStatusToExpired(
    val orderId: Int
) : Serializable
