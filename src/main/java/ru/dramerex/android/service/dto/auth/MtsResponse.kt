/*
 * Holds reply fields, each nullable and defaulting to null, so absent JSON keys read as null.
 */
package ru.dramerex.android.service.dto.auth

import com.google.gson.annotations.SerializedName

data class MtsResponse(
    @SerializedName("phone_number")
    val phoneNumber: String? = null,
    @SerializedName("session_id")
    val sessionId: String? = null,
    @SerializedName("status")
    val status: MtsCodeStatus? = null,
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("auth_token")
    val authToken: String? = null
)
