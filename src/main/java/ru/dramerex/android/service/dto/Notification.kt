/*
 * Holds one notification parsed by Gson from JSON, with its type, read state and timestamps.
 */
package ru.dramerex.android.service.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date
import ru.dramerex.android.v2.feature.notification.model.NotificationType

/**
 * Only isRead is mutable, so read state can change in place; readAt stays raw text while created
 * parses to a Date.
 */
data class Notification(
    @Expose @SerializedName("pk") val pk: Int,
    @Expose @SerializedName("body") val body: String,
    @Expose @SerializedName("notification_type") val type: NotificationType,
    @Expose @SerializedName("is_read") var isRead: Boolean,
    @Expose @SerializedName("read_at") val readAt: String?,
    @Expose @SerializedName("created") val created: Date?,
    @Expose @SerializedName("unread_count") val unreadCount: Int?
) : Serializable
