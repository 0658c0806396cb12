/*
 * Carries a pre-check response, a loyalty amount and a cart type together as one Serializable
 * value, so the three can travel as a single object.
 */
package ru.dramerex.android.feature.order.create.view

import java.io.Serializable

import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.feature.cart.service.dto.PreCheckResponse

data class CreateOrderModel(
    val preCheck: PreCheckResponse,
    val loyaltyAmount: Int,
    val cartType: CartType
) : Serializable
