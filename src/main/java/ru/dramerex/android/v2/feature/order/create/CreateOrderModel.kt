/*
 * Order-creation input whose pre-check defaults to null. It implements Serializable, so its field
 * types must serialize too.
 */
package ru.dramerex.android.v2.feature.order.create

import java.io.Serializable
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.feature.cart.service.dto.PreCheckResponse

data class CreateOrderModel(
    val cartType: CartType,
    val loyaltyAmount: Int,
    val preCheck: PreCheckResponse? = null,
): Serializable
