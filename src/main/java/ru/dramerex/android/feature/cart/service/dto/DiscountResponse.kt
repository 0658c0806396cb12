/*
 * Describes one discount on the cart: its name, two integer amounts, value and discount, an
 * optional promo code and key, and an allowLoyalty flag.
 */
package ru.dramerex.android.feature.cart.service.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Property names drop the discount_ prefix that the JSON keys carry.
 */
data class DiscountResponse(
    @SerializedName("discount_name") @Expose val name: String,
    @SerializedName("discount_value") @Expose val value: Int,
    @SerializedName("discount") @Expose val discount: Int,
    @SerializedName("discount_promo_code") @Expose val promoCode: String?,
    @SerializedName("allow_loyalty") @Expose val allowLoyalty: Boolean,
    @SerializedName("discount_key") @Expose val discountKey: String?
) : Serializable
