/*
 * The Gson request body for the token upload, where idfa is null when no usable advertising ID
 * exists.
 */
package ru.dramerex.android.feature.dashboard.service

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PutFCMTokenRequest(
    @Expose
    @SerializedName("token")
    val token: String,
    @Expose
    @SerializedName("idfa")
    val idfa: String?,
)
