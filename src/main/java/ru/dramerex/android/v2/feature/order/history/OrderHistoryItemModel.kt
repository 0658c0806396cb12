/*
 * Holds one order's ready-to-show history row: formatted strings plus flags and the raw
 * fulfillment status for styling.
 */
package ru.dramerex.android.v2.feature.order.history

import ru.dramerex.android.v2.feature.order.OrderStatus

data class OrderHistoryItemModel(
    val orderId: Int,
    val deliveryStatus: String,
    val price: String,
    val isAsap: Boolean,
    val orderDate: String,
    val address: String,
    val isBezTarelok: Boolean,
    val orderStatus: OrderStatus?,
    val orderStatusStr: String
)
