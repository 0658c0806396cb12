/*
 * Gson model of the card OTP response.
 */
package ru.dramerex.android.feature.loyalty.dashboard.fragments.privileges.service

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LoyaltyCardOtpResponse(
        @Expose
        @SerializedName("code")
        val code: String,

        @Expose
        @SerializedName("pdf")
        val pdf417: String? = null
)
