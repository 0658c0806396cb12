/*
 * Request body holding a single order identifier, serialized by Gson as md_order.
 */
package ru.dramerex.android.feature.orderpayment.service

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CheckPaymentStatusRequest(
    @Expose
    @SerializedName("md_order")
    val mdOrder: String
)
