/*
 * Holds a snapshot of order data: unpaid, active and history orders, a cancelled order, a polling
 * flag, info on created orders for each cart type, and orders and items waiting to be rated.
 */
package ru.dramerex.android.v2.state

import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.service.dto.ReviewOrderResponse
import ru.dramerex.android.service.dto.order.create.OrderResponse
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.activeorder.ActiveOrderItemModel
import ru.dramerex.android.v2.feature.order.history.OrderHistoryItemModel

/**
 * All fields default to empty or false and are read-only, so changes need copy. createdOrdersInfo
 * holds at most one entry per CartType.
 */
data class OrdersState(
    val unpaidOrders: List<OrderResponse> = listOf(),
    val activeOrders: List<OrderResponse> = listOf(),
    val cancelledOrder: OrderResponse? = null,
    val isPolling: Boolean = false,
    val createdOrdersInfo: Map<CartType, CreatedOrderInfo> = mapOf(),
    val ordersForRate: List<ReviewOrderResponse> = listOf(),
    val itemsForRate: List<ActiveOrderItemModel> = listOf(),
    val orderHistory: List<OrderResponse> = listOf(),
    val orderHistoryItems: List<OrderHistoryItemModel> = listOf()
)
