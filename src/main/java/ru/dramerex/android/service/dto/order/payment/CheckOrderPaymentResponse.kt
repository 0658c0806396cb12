/*
 * Gson model carrying one nullable status string, read from the JSON field "status".
 */
package ru.dramerex.android.service.dto.order.payment

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CheckOrderPaymentResponse(
    @Expose
    @SerializedName("status")
    val status: String?
)
