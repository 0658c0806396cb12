/*
 * Gson model of the paymentMethodData object in a Google Pay result. It holds two strings and
 * nests the tokenization data and card info objects under their JSON keys.
 */
package ru.dramerex.android.feature.googlepay.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GooglePayPaymentMethodData(

    @SerializedName("description")
    @Expose
    val description: String,

    @SerializedName("type")
    @Expose
    val type: String,

    @SerializedName("tokenizationData")
    @Expose
    val tokenizationData: GooglePayTokenizationData,

    @SerializedName("info")
    @Expose
    val info: GooglePayPaymentMethodDataInfo
)
