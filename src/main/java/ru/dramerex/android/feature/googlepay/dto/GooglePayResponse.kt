/*
 * Top-level Gson model of a Google Pay result, linking the API version numbers to the nested
 * payment data. shippingAddress is the only nullable field.
 */
package ru.dramerex.android.feature.googlepay.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GooglePayResponse(

    @SerializedName("apiVersionMinor")
    @Expose
    val apiVersionMinor: Int,

    @SerializedName("apiVersion")
    @Expose
    val apiVersion: Int,

    @SerializedName("shippingAddress")
    @Expose
    val shippingAddress: GooglePayAddress?,

    @SerializedName("paymentMethodData")
    @Expose
    val paymentMethodData: GooglePayPaymentMethodData
)
