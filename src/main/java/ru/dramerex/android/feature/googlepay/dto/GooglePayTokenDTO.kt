/*
 * Gson model of a Google Pay token: its signature, its protocol version and the nested signed
 * message.
 */
package ru.dramerex.android.feature.googlepay.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GooglePayTokenDTO(

    @Expose
    @SerializedName("signature")
    val signature: String,

    @Expose
    @SerializedName("protocolVersion")
    val protocolVersion: String,

    @Expose
    @SerializedName("signedMessage")
    val signedVersion: GooglePayTokenSignedVersion
)
