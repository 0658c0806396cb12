/*
 * Top-level body passed to profileInteractor.updateNotificationData, nesting the switch and the
 * toggle map under a single notifications JSON key.
 */
package ru.dramerex.android.v2.feature.profile.settings.mailing.service

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UserNotificationRequest(

    @Expose
    @SerializedName("notifications")
    val notifications: UserNotificationDataRequest
)
