/*
 * Holds what an active-order notification needs: order number, delivery time, status, address and
 * delivery type, optional courier details, two display flags and the full order response.
 */
package ru.dramerex.android.feature.push

import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.service.dto.order.create.OrderResponse
import ru.dramerex.android.v2.feature.order.OrderStatus

/**
 * Courier fields default to null and both flags to false, so callers pass them only when known;
 * fullOrderInfo keeps the whole response beside the extracted fields.
 */
data class ActiveOrderNotificationModel (
    val orderNumber: String,
    val deliveryTime: String,
    val orderStatus: OrderStatus,
    val address: String,
    val deliveryType: DeliveryType,
    val courierName: String? = null,
    val courierPhone: String? = null,
    val courierVehicleModel: String? = null,
    val courierVehicleNumber: String? = null,
    val showGateHint: Boolean = false,
    val showCourierView: Boolean = false,
    val fullOrderInfo: OrderResponse
)
