/*
 * Request body that Gson serializes to mark a notification as read, carrying the read flag and the
 * read time as a string.
 */
package ru.dramerex.android.v2.feature.notification.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ReadNotificationRequest(
    @SerializedName("is_read")
    @Expose
    val isRead: Boolean,

    @SerializedName("read_at")
    @Expose
    val readAt: String,
)
