/*
 * Holds optional user options read from JSON: a used id and a used payment type, either possibly
 * absent.
 */
package ru.dramerex.android.service.dto.user

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UserOptions(
    @SerializedName("used_id")
    @Expose
    val usedId: Int?,
    @SerializedName("used_payment_type")
    @Expose
    val usedPaymentType: UsedPaymentType?
)
