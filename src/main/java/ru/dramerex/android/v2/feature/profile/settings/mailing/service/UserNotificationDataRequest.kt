/*
 * Inner body of the notification update built in sendSettings; Gson serializes the master switch
 * and the per-key toggle map under snake_case field names.
 */
package ru.dramerex.android.v2.feature.profile.settings.mailing.service

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UserNotificationDataRequest(

    @Expose
    @SerializedName("is_notifications_enable")
    val isNotificationsEnable: Boolean?,

    @Expose
    @SerializedName("notifications_value")
    val notificationsValue: HashMap<String, Boolean>?
)
