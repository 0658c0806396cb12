/*
 * Request body with the same three JSON keys as GpbOrderPaymentRequest, but with other Kotlin
 * names: token maps to card_token and uuid maps to md_order.
 */
package ru.dramerex.android.feature.orderpayment.service

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GpbPayWithCardBindingRequest(
    @SerializedName("cardholder_name")
    @Expose
    val cardHolderName: String,
    @SerializedName("card_token")
    @Expose
    val token: String,
    @SerializedName("md_order")
    @Expose
    val uuid: String
)
