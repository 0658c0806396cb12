/*
 * Request body that pairs a card token and a cardholder name with the order identifier, each
 * mapped by Gson to a snake_case JSON key.
 */
package ru.dramerex.android.feature.orderpayment.service

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GpbOrderPaymentRequest(
    @Expose
    @SerializedName("cardholder_name")
    val cardholderName: String,
    @Expose
    @SerializedName("card_token")
    val cardToken: String,
    @Expose
    @SerializedName("md_order")
    val mdOrder: String
)
