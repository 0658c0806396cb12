/*
 * Holds a user's wallet state as Gson reads it from JSON: has_wallet becomes enabled, plus the
 * blocked flag, balance amount and a transaction list that defaults to empty.
 */
package ru.dramerex.android.feature.loyalty.dashboard.fragments.privileges.service

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class WalletUserData(
    @SerializedName("has_wallet")
    @Expose val enabled: Boolean,
    @SerializedName("blocked")
    @Expose val blocked: Boolean,
    @SerializedName("amount")
    @Expose val amount: Double,
    @SerializedName("transactions")
    @Expose val transactions: List<WalletTransaction> = listOf(),
)
