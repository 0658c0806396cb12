/*
 * Server suggestion for the cart: an integer recommendation id, optional decision and variation
 * ids, and the suggested dishes.
 */
package ru.dramerex.android.feature.cart.service.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import ru.dramerex.android.service.dto.Dish

/**
 * The singular JSON key dish fills the dishes list.
 */
data class CartSuggestResponse(
    @SerializedName("recommendation_id") @Expose val recommendationId: Int,
    @SerializedName("decision_id") @Expose val decisionId: String?,
    @SerializedName("variation_id") @Expose val variationId: String?,
    @SerializedName("dish") @Expose val dishes: List<Dish>,
)
