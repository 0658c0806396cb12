/*
 * Card info of the chosen payment method: the card network and card details strings, plus a
 * billing address read as a GooglePayAddress.
 */
package ru.dramerex.android.feature.googlepay.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GooglePayPaymentMethodDataInfo(
    @SerializedName("cardNetwork")
    @Expose
    val cardNetwork: String,

    @SerializedName("cardDetails")
    @Expose
    val cardDetails: String,

    @SerializedName("billingAddress")
    @Expose
    val billingAddress: GooglePayAddress
)
