/*
 * Holds the display data for one active order card, combining preformatted text, the chosen button
 * and item type, and the raw order response.
 */
package ru.dramerex.android.v2.feature.dashboard.menu.widgets.activeorder

import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.service.dto.order.create.OrderResponse

/**
 * As a data class, two models with equal fields compare equal. The count, time and status are
 * strings rather than numbers or enums, and the identifiers, button and response may be null.
 */
data class ActiveOrderItemModel(
    val dishImageUrls: List<String>,
    val dishCount: String?,
    val title: String,
    val orderTime: String,
    val address: String,
    val orderStatus: String,
    val activeOrderButton: ActiveOrderButton?,
    val activeOrderItemType: ActiveOrderItemType,
    val orderId: Int?,
    val reviewOrderNumber: Int?,
    val orderNumber: Long?,
    val orderType: CartType?,
    val orderResponse: OrderResponse?
)
