/*
 * Gson model of a user's wallet: a balance, blocked and has-wallet flags, and a list of
 * transaction strings.
 */
package ru.dramerex.android.service.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A JSON key that is missing leaves amount at 0 and the flags false.
 */
data class UserWallet(
        @Expose
        @SerializedName("amount")
        val amount: Int,
        @Expose
        @SerializedName("blocked")
        val isBlocked: Boolean,
        @Expose
        @SerializedName("has_wallet")
        val hasWallet: Boolean,
        @Expose
        @SerializedName("transactions")
        val transactions: List<String>
)
