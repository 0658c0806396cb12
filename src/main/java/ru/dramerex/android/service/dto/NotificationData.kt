/*
 * Carries a keyed entry with title, type, description and a Boolean value; every property is
 * nullable, so each JSON key may be missing.
 */
package ru.dramerex.android.service.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class NotificationData(
    @Expose @SerializedName("key") val key: String?,
    @Expose @SerializedName("type") val type: String?,
    @Expose @SerializedName("title") val title: String?,
    @Expose @SerializedName("value") val value: Boolean?,
    @Expose @SerializedName("description") val description: String?
)
