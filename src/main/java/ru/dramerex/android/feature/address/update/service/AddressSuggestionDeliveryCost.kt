/*
 * Special and regular integer delivery prices, plus a flag for whether a dispatcher set the cost;
 * it is nested in AddressSuggestionData and serialized with it.
 */
package ru.dramerex.android.feature.address.update.service

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AddressSuggestionDeliveryCost(
    @Expose @SerializedName("special_cost") val specialCost: Int,
    @Expose @SerializedName("cost") val cost: Int,
    @Expose @SerializedName("costSetByDispatcher") val costSetByDispatcher: Boolean,
): Serializable
