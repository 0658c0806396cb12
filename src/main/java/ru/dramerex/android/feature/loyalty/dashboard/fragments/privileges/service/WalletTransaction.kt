/*
 * Maps one wallet movement from JSON to a Kotlin object through Gson key annotations.
 */
package ru.dramerex.android.feature.loyalty.dashboard.fragments.privileges.service

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The is_charge key maps to charge, date stays an unparsed string, and amount defaults to 0.0.
 */
data class WalletTransaction(
        @Expose
        @SerializedName("id")
        val id: Long,
        @Expose
        @SerializedName("order_number")
        val orderNumber: String?,
        @Expose
        @SerializedName("amount")
        val amount: Double = 0.0,
        @Expose
        @SerializedName("is_charge")
        val charge: Boolean,
        @Expose
        @SerializedName("date")
        val date: String
)
