/*
 * Carries a phone number with an optional session id and code, serialized by Gson under snake_case
 * keys.
 */
package ru.dramerex.android.service.dto.auth

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MtsRequest(
    @Expose
    @SerializedName("phone_number")
    val phoneNumber: String,
    @Expose
    @SerializedName("session_id")
    val sessionId: String?,
    @Expose
    @SerializedName("code")
    val code: String?
)
