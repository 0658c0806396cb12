/*
 * Order summary read from JSON: its number, delivery details, tips link, item SKUs and count,
 * date, cart type and the nested order. Only orderNumber is non-nullable, yet Gson bypasses
 * Kotlin's constructor, so a missing key leaves it 0.
 */
package ru.dramerex.android.service.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.service.dto.order.create.OrderResponse

data class ReviewOrderResponse(
    @Expose @SerializedName("order_number") val orderNumber: Int,
    @Expose @SerializedName("delivery_info") val deliveryInfo: DeliveryInfo?,
    @Expose @SerializedName("tips_url") val tipsUrl: String?,
    @Expose @SerializedName("items_sku") val itemsSku: List<String>?,
    @Expose @SerializedName("items_count") val itemsCount: Int?,
    @Expose @SerializedName("delivery_date") val deliveryDate: String?,
    @Expose @SerializedName("order_type") val orderType: CartType?,
    @Expose @SerializedName("order") val order: OrderResponse?,
) : Serializable
