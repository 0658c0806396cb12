/*
 * Models a cart parsed by Gson: item lines, totals before and after discount, delivery price and
 * type, and cart-level modifiers. deliveryFrom carries a full Restaurant object, whereas
 * restaurant and address are plain integer keys.
 */
package ru.dramerex.android.service.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.core.storage.cart.CartType

/**
 * Every property is nullable, so callers must handle any key missing from the JSON. Unlike the
 * neighbouring DTOs, this class is not Serializable.
 */
data class Cart(
    @SerializedName("items") @Expose val items: List<CartItemResponse>?,
    @SerializedName("amount") @Expose val amount: Int?,
    @SerializedName("amount_with_discount") @Expose val amountWithDiscount: Int?,
    @SerializedName("delivery_price") @Expose val deliveryPrice: Int?,
    @SerializedName("delivery_type") @Expose val deliveryType: DeliveryType?,
    @SerializedName("delivery_from") @Expose val deliveryFrom: Restaurant?,
    @SerializedName("restaurant") @Expose val restaurant: Int?,
    @SerializedName("modifiers") @Expose val modifiers: List<CartItemModifier>?,
    @SerializedName("cart_type") @Expose val cartType: CartType?,
    @SerializedName("address") @Expose val address: Int?,
    @SerializedName("interval") @Expose val interval: String?
)
