/*
 * Gson model of a general push extra. It carries profile and notification update counters,
 * deeplink and href targets, a subject and body, a large image url, and the push uuid kept as a
 * string. Every field is nullable, so keys absent from the payload stay null.
 */
package ru.dramerex.android.feature.push

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

internal data class PushNotificationExtra(
    @Expose
    @SerializedName("profile_update")
    val profileUpdate: Int?,

    @Expose
    @SerializedName("deeplink")
    val deeplink: String?,

    @Expose
    @SerializedName("href")
    val href: String?,

    @Expose
    @SerializedName("notification_update")
    val notificationUpdate: Int?,

    @Expose
    @SerializedName("body")
    val body: String?,

    @Expose
    @SerializedName("image_large_url")
    val imageUrl: String?,

    @Expose
    @SerializedName("subject")
    val subject: String?,

    @Expose
    @SerializedName("push_uuid")
    val pushId: String?,
)
