/*
 * Maps one plastic loyalty card from JSON, with Gson reading the pk, cardholder_name and
 * restaurant keys into typed properties.
 */
package ru.dramerex.android.service.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LoyaltyPlasticCard(
    @Expose @SerializedName("pk") val id: Int,
    @Expose @SerializedName("cardholder_name") val cardholderName: String,
    @Expose @SerializedName("restaurant") val restaurantId: Int
)
