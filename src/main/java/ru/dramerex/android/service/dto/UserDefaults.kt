/*
 * Gson model of a user's defaults, holding an optional delivery choice and an optional
 * leave-at-the-door flag.
 */
package ru.dramerex.android.service.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UserDefaults(
        @SerializedName("delivery")
        @Expose
        val delivery: UserDefaultsDelivery?,
        @SerializedName("leave_it_at_the_door")
        @Expose
        val leaveItAtTheDoor: Boolean?
)
