/*
 * Gson model of an active order push extra, holding an optional deeplink, message text and display
 * mode. Every field may be absent from the payload.
 */
package ru.dramerex.android.feature.push

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

internal data class PushActiveOrderExtra(
    @Expose
    @SerializedName("deeplink")
    val deeplink: String?,

    @Expose
    @SerializedName("message")
    val message: String?,

    @Expose
    @SerializedName("mode")
    val mode: PushActiveOrderMode?
)
