/*
 * Request body for rating an order. Only rating is required; the problem flags default to false
 * and comment to empty when built in Kotlin. All are written under the JSON keys in
 * @SerializedName.
 */
package ru.dramerex.android.service.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class OrderReviewRequest(
    @Expose @SerializedName("rating") val rating: Int,
    @Expose @SerializedName("is_have_dish_problem") val dishProblem: Boolean = false,
    @Expose @SerializedName("is_have_delivery_problem") val deliveryProblem: Boolean = false,
    @Expose @SerializedName("is_have_order_picking_problem") val orderPickingProblem: Boolean = false,
    @Expose @SerializedName("is_have_other_problem") val otherProblem: Boolean = false,
    @Expose @SerializedName("comment") val comment: String = "",
)
