/*
 * Echoes code and verifier plus an auth token; Gson won't enforce these non-null types if keys are
 * missing.
 */
package ru.dramerex.android.service.dto.auth

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SberAuthCodeResponse(
    @Expose
    @SerializedName("auth_code")
    val authCode: String,
    @Expose
    @SerializedName("code_verifier")
    val codeVerifier: String,
    @Expose
    @SerializedName("auth_token")
    val authToken: String
)
