/*
 * Request body naming the source and target CartType for a cart conversion, sent as from_cart and
 * to_cart.
 */
package ru.dramerex.android.feature.cart.service.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import ru.dramerex.android.core.storage.cart.CartType

data class CartConvertRequest(
    @SerializedName("from_cart") @Expose val fromCart: CartType,
    @SerializedName("to_cart") @Expose val toCart: CartType,
)
