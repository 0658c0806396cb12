/*
 * Describes one cart line as read from JSON, with Gson mapping each snake_case key given in
 * @SerializedName onto a Kotlin property. Implementing Serializable lets the item be written with
 * Java serialization.
 */
package ru.dramerex.android.service.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The amounts, total, dish and the links to restaurant, special, compliment and recommendation are
 * nullable, so readers must handle a missing key. Only interval and complimentId default to null
 * when the item is built from Kotlin code.
 */
data class CartItemResponse(
    @Expose
    @SerializedName("id")
    val id: String,
    
    @Expose
    @SerializedName("sku")
    val sku: Int,

    @Expose
    @SerializedName("dish")
    val dish: Dish?,

    @Expose
    @SerializedName("count")
    val count: Int,

    @Expose
    @SerializedName("amount")
    val amount: Int?,

    @Expose
    @SerializedName("amount_with_discount")
    val amountWithDiscount: Int?,

    @Expose
    @SerializedName("modifiers")
    val modifiers: List<CartItemModifier>,

    @Expose
    @SerializedName("comment")
    val comment: String?,

    @Expose
    @SerializedName("total")
    val total: Int?,

    @Expose
    @SerializedName("delivery_type")
    val deliveryType: String?,

    @Expose
    @SerializedName("restaurant")
    val restaurant: Int?,

    @Expose
    @SerializedName("special_id")
    val specialId: Int?,

    @Expose
    @SerializedName("interval")
    val interval: String? = null,

    @Expose
    @SerializedName("compliment_id")
    val complimentId: Int? = null,

    @Expose
    @SerializedName("recommendation_id")
    val recommendationId: Int?
) : Serializable
