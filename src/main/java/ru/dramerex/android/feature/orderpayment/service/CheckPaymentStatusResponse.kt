/*
 * Single-field response; status is nullable, so Gson may leave it null when absent.
 */
package ru.dramerex.android.feature.orderpayment.service

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CheckPaymentStatusResponse(
    @Expose
    @SerializedName("status")
    val status: String?
)
