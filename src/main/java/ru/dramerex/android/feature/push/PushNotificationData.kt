/*
 * Gson wrapper whose only field is the nullable extra object of a push payload.
 */
package ru.dramerex.android.feature.push

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

internal data class PushNotificationData(
    @Expose
    @SerializedName("extra")
    val extra: PushNotificationExtra?
)
