/*
 * Holds the server's reply about a promo code as a Gson-parsed value object, made Serializable so
 * it can be put into a Bundle or Intent extra.
 */
package ru.dramerex.android.feature.cart.service.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PromoCodeResponse(
        @SerializedName("code") @Expose val code: String,
        @SerializedName("result") @Expose val result: Double,
        @SerializedName("valid") @Expose val valid: Boolean,
        @SerializedName("apply") @Expose val apply: Boolean,
        @SerializedName("description") @Expose val description: String
) : Serializable
