/*
 * Maps an order to its status-progress model: the ordered steps for its delivery method plus its
 * current fulfillment status.
 */
package ru.dramerex.android.v2.feature.order.details.mapper

import javax.inject.Inject
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.service.dto.order.create.OrderResponse
import ru.dramerex.android.v2.feature.order.OrderStatus
import ru.dramerex.android.v2.feature.order.details.OrderDetailsStatusItemModel

class OrderStatusItemModelMapper @Inject constructor() {

    /**
     * currentStatus need not be one of the steps; for example, AWAITING_PAYMENT is never in any
     * list.
     */
    fun map(order: OrderResponse): OrderDetailsStatusItemModel {
        val statuses = order.getStatuses()
        return OrderDetailsStatusItemModel(
            statuses = statuses,
            currentStatus = order.fulfillmentStatus
        )
    }

    private fun OrderResponse.getStatuses(): List<OrderStatus> {
        // Delivery ends with SHIPPED and then DELIVERED, while pickup and table orders share
        // READY_FOR_PICKUP and then PICKED_UP. A missing method gives an empty list.
        return when (deliveryInfo?.method?.name) {
            DeliveryType.DELIVERY -> listOf(
                OrderStatus.AWAITING_PROCESSING,
                OrderStatus.PROCESSING,
                OrderStatus.SHIPPED,
                OrderStatus.DELIVERED,
            )
            DeliveryType.PICKUP -> listOf(
                OrderStatus.AWAITING_PROCESSING,
                OrderStatus.PROCESSING,
                OrderStatus.READY_FOR_PICKUP,
                OrderStatus.PICKED_UP,
            )
            DeliveryType.ON_TABLE -> listOf(
                OrderStatus.AWAITING_PROCESSING,
                OrderStatus.PROCESSING,
                OrderStatus.READY_FOR_PICKUP,
                OrderStatus.PICKED_UP,
            )
            else -> emptyList()
        }
    }
}
