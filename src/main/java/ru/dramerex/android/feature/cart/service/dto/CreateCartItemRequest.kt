/*
 * Request body for adding one item to the cart by sku, with an optional count, chosen modifiers
 * and a free-text comment.
 */
package ru.dramerex.android.feature.cart.service.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import ru.dramerex.android.service.dto.CartItemModifier

/**
 * The comment property is written under the JSON key item_comment.
 */
data class CreateCartItemRequest(
    @SerializedName("sku") @Expose val sku: String,
    @SerializedName("count") @Expose val count: Int?,
    @SerializedName("modifiers") @Expose val modifiers: List<CartItemModifier>,
    @SerializedName("item_comment") @Expose val comment: String?,
)
