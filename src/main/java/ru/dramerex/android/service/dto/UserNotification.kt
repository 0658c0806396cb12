/*
 * Gson-mapped user notification state: a global on/off flag, a list of NotificationData entries
 * and a map of booleans keyed by string, all nullable.
 */
package ru.dramerex.android.service.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.HashMap

data class UserNotification(
        @Expose
        @SerializedName("is_notifications_enable")
        val isNotificationsEnable: Boolean?,
        @Expose
        @SerializedName("notifications")
        val notifications: List<NotificationData>?,
        @Expose
        @SerializedName("notifications_value")
        val notificationsValue: HashMap<String, Boolean>?
)
