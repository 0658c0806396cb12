/*
 * Gson model of an address object in the Google Pay result JSON, where each property reads the
 * JSON key of the same name.
 */
package ru.dramerex.android.feature.googlepay.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Used both as the optional shipping address of GooglePayResponse and as the billing address
 * inside GooglePayPaymentMethodDataInfo.
 */
data class GooglePayAddress(

    @SerializedName("phoneNumber")
    @Expose
    val phoneNumber: String,

    @SerializedName("address3")
    @Expose
    val address3: String,

    @SerializedName("sortingCode")
    @Expose
    val sortingCode: String,

    @SerializedName("address2")
    @Expose
    val address2: String,

    @SerializedName("countryCode")
    @Expose
    val countryCode: String,

    @SerializedName("address1")
    @Expose
    val address1: String,

    @SerializedName("postalCode")
    @Expose
    val postalCode: String,

    @SerializedName("name")
    @Expose
    val name: String,

    @SerializedName("locality")
    @Expose
    val locality: String,

    @SerializedName("administrativeArea")
    @Expose
    val administrativeArea: String
)
