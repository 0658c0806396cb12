/*
 * Groups per-order options, from the loyalty amount and bread or cutlery flags to address details
 * and the cart id, under their JSON keys.
 */
package ru.dramerex.android.service.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The false defaults apply only when Kotlin code calls the constructor; Gson can leave a missing
 * flag null.
 */
data class OrderOptions(
    @Expose @SerializedName("loyalty_amount") val loyaltyAmount: Int?,
    @Expose @SerializedName("need_bread") val needBread: Boolean? = false,
    @Expose @SerializedName("need_cutlery") val needCutlery: Boolean? = false,
    @Expose @SerializedName("is_ordered_from_airport_interface") val isOrderedFromAirport: Boolean? = false,
    @Expose @SerializedName("address_comment") val addressComment: String?,
    @Expose @SerializedName("analytics_estimated_delivery_time") val analyticsEstimatedDeliveryTime: String?,
    @Expose @SerializedName("cart_id") val cartId: Int?,
    @Expose @SerializedName("show_green_channel") val showGreenChannel: Boolean?,
    @Expose @SerializedName("address_gate") val addressGate: Boolean?
) : Serializable
