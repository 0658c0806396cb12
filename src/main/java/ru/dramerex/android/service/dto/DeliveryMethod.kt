/*
 * Describes one delivery option read from JSON: its cost, its delivery type, and flags for pickup,
 * a dispatcher-set cost and ordering to a table.
 */
package ru.dramerex.android.service.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

import ru.dramerex.android.core.storage.address.DeliveryType

/**
 * Keys must match exactly, so the capitalised CostSetByDispatcher key stays as it is.
 */
data class DeliveryMethod(
    @Expose @SerializedName("cost") val cost: Int,
    @Expose @SerializedName("name") val name: DeliveryType,
    @Expose @SerializedName("isPickup") val isPickup: Boolean,
    @Expose @SerializedName("CostSetByDispatcher") val costSetByDispatcher: Boolean,
    @Expose @SerializedName("isOrderToTable") val isOrderToTable: Boolean
) : Serializable
