/*
 * Gson maps min_amount and warning_message; either may be null when the key is absent or null in
 * JSON.
 */
package ru.dramerex.android.feature.cart.service.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PreCheckMinAmountForCartResponse(
    @SerializedName("min_amount") @Expose val minAmount: Int?,
    @SerializedName("warning_message") @Expose val warningMessage: String?
) : Serializable
