/*
 * Gson model of a login reply: an auth token and an expiry kept as a raw string.
 */
package ru.dramerex.android.service.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LoginResponse(
    @Expose
    @SerializedName("expiry")
    val expiry: String?,

    @Expose
    @SerializedName("token")
    val token: String,
)
