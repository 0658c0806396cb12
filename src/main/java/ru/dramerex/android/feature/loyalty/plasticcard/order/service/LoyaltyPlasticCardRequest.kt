/*
 * Request body that Gson serializes with snake_case keys, holding the cardholder name and the
 * chosen restaurant's id.
 */
package ru.dramerex.android.feature.loyalty.plasticcard.order.service

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LoyaltyPlasticCardRequest(

    @Expose
    @SerializedName("cardholder_name")
    val cardholderName: String,

    @Expose
    @SerializedName("restaurant")
    val restaurantId: Int

)
