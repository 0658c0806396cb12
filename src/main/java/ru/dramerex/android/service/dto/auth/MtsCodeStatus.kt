/*
 * Lists statuses that Gson maps from the lowercase wire strings rather than the constant names.
 */
package ru.dramerex.android.service.dto.auth

import com.google.gson.annotations.SerializedName

enum class MtsCodeStatus {
    @SerializedName("access_denied") AccessDenied,
    @SerializedName("begin") Begin,
    @SerializedName("sms") Sms,
    @SerializedName("authenticated") Authenticated
}
