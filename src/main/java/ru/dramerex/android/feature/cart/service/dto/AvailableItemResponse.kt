/*
 * Holds the server's answer on whether one cart item can be ordered, with Gson filling each field
 * from the JSON key named in its SerializedName.
 */
package ru.dramerex.android.feature.cart.service.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Java serialization also writes reason, so its type must be Serializable too, or writing an
 * instance fails.
 */
data class AvailableItemResponse(
    @SerializedName("id") @Expose val id: String,
    @SerializedName("sku") @Expose val sku: Int,
    @SerializedName("available") @Expose val available: Boolean,
    @SerializedName("description") @Expose val description: String,
    @SerializedName("left") @Expose val left: Int?,
    @SerializedName("reason") @Expose val reason: ReasonForUnavailableItem?,
) : Serializable
