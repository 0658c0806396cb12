/*
 * Gson reads is_disabled and reason; both are nullable, so a missing key leaves null rather than
 * false or empty.
 */
package ru.dramerex.android.feature.cart.service.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PreCheckDeliveryTypeAction(
    @SerializedName("is_disabled") @Expose val isDisabled: Boolean?,
    @SerializedName("reason") @Expose val reason: String?
) : Serializable
