/*
 * Gson model of a signed Google Pay token. Note that the JSON key signedMessage is read into the
 * signedVersion property.
 */
package ru.dramerex.android.feature.googlepay.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GooglePayToken(

    @SerializedName("signature")
    @Expose
    val signature: String,

    @SerializedName("protocolVersion")
    @Expose
    val protocolVersion: String,

    @SerializedName("signedMessage")
    @Expose
    val signedVersion: String
)
