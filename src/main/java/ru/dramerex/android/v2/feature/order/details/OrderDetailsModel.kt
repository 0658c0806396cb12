/*
 * Holds an order id, plus an optional loaded response, a rating and a flag for opening from
 * history.
 */
package ru.dramerex.android.v2.feature.order.details

import java.io.Serializable
import ru.dramerex.android.service.dto.order.create.OrderResponse

/**
 * Java serialization of this model also serializes order, so OrderResponse must be serializable
 * too.
 */
data class OrderDetailsModel(
    val id: String,
    val order: OrderResponse? = null,
    val rate: Int? = null,
    val fromHistoryScreen: Boolean = false
) : Serializable
