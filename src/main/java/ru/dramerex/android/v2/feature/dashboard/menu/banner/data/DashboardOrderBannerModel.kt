/*
 * Bundles an order response with ready-to-show number, delivery info and address strings, an
 * optional remaining time and the cart type into one Serializable banner value.
 */
package ru.dramerex.android.v2.feature.dashboard.menu.banner.data

import java.io.Serializable
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.service.dto.order.create.OrderResponse

data class DashboardOrderBannerModel(
    val order: OrderResponse,
    val orderNumber: String,
    val deliveryInfo: String,
    val deliveryAddress: String,
    val remainingTime: Long?,
    val cartType: CartType
) : Serializable
