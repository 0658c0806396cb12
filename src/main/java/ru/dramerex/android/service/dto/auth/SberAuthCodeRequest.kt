/*
 * Pairs a required authorization code with its code verifier, which Gson writes under snake_case
 * keys.
 */
package ru.dramerex.android.service.dto.auth

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SberAuthCodeRequest(
    @Expose
    @SerializedName("auth_code")
    val authCode: String,
    @Expose
    @SerializedName("code_verifier")
    val codeVerifier: String,
)
