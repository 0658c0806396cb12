/*
 * Wraps one OrderResponse, and equality follows that order's own equality.
 */
package ru.dramerex.android.feature.compliments.fragments.available.events

import ru.dramerex.android.service.dto.order.create.OrderResponse

data class ComplimentOnTableFinishOrder(
    val order: OrderResponse
)
