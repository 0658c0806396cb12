/*
 * Gson model of the payment details nested in NearbyAvailability under the payment_info key.
 */
package ru.dramerex.android.feature.dashboard.fragment.menu.service

import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable, so absent JSON keys stay null.
 */
data class PaymentInfo(
        @SerializedName("cost_set_by_dispatcher")
        val costSetByDispatcher: Boolean?,
        @SerializedName("special_cost")
        val specialCost: Int?,
        @SerializedName("name")
        val name: String?,
        @SerializedName("cost")
        val cost: Int?
)
