/*
 * Gson model of the signed message inside a Google Pay token: the authentication tag, the
 * ephemeral public key and the encrypted payload, all as strings.
 */
package ru.dramerex.android.feature.googlepay.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GooglePayTokenSignedVersion(

    @Expose
    @SerializedName("tag")
    val tag: String,

    @Expose
    @SerializedName("ephemeralPublicKey")
    val ephemeralPublicKey: String,

    @Expose
    @SerializedName("encryptedMessage")
    val encryptedMessage: String
)
