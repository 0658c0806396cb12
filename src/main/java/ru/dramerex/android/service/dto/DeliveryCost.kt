/*
 * Carries delivery pricing from JSON: an optional regular and special cost plus a dispatcher-set
 * flag.
 */
package ru.dramerex.android.service.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DeliveryCost(
    @Expose @SerializedName(value = "special_cost") val specialCost: Int?,
    @Expose @SerializedName(value = "cost") val cost: Int?,
    @Expose @SerializedName(value = "costSetByDispatcher", alternate = ["cost_set_by_dispatcher"]) val costSetByDispatcher: Boolean,
) : Serializable
