/*
 * Serializable wrapper around the cancelled order, so it fits in fragment arguments.
 */
package ru.dramerex.android.feature.orderpayment.fragments.cancelled.di

import java.io.Serializable
import ru.dramerex.android.service.dto.order.create.OrderResponse

data class CancelledOrderModel(
        val order: OrderResponse
) : Serializable
