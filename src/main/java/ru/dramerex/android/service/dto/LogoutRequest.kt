/*
 * Logout body that sends fcmToken under the key "token".
 */
package ru.dramerex.android.service.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LogoutRequest(
    @Expose
    @SerializedName("token")
    val fcmToken: String?,
)
