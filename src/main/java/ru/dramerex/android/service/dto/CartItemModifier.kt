/*
 * A modifier line in a cart, keyed by a non-null sku, with optional amounts, count, total and
 * Dish.
 */
package ru.dramerex.android.service.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Java serialization of an instance with a non-null dish succeeds only if Dish is also
 * Serializable.
 */
data class CartItemModifier(
    @SerializedName("sku") @Expose val sku: Int,
    @SerializedName("amount") @Expose val amount: Int?,
    @SerializedName("amount_with_discount") @Expose val amountWithDiscount: Int?,
    @SerializedName("dish") @Expose val dish: Dish?,
    @SerializedName("total") @Expose val total: Int?,
    @SerializedName("count") @Expose val count: Int?,
) : Serializable
