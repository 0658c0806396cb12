/*
 * Gson model that pairs a tokenization type with its token string, each under a JSON key of the
 * same name.
 */
package ru.dramerex.android.feature.googlepay.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GooglePayTokenizationData(

    @Expose
    @SerializedName("type")
    val type: String,

    @Expose
    @SerializedName("token")
    val token: String
)
