/*
 * Holds the status list, the current status (nullable), and an optional animation status
 * defaulting to null.
 */
package ru.dramerex.android.v2.feature.order.details

import ru.dramerex.android.v2.feature.order.OrderStatus

data class OrderDetailsStatusItemModel(
    val statuses: List<OrderStatus>,
    val currentStatus: OrderStatus?,
    val newStatusForAnimation: OrderStatus? = null,
)
