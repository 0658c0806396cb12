/*
 * Forecast time in minutes with a nullable alert flag, parsed by Gson.
 */
package ru.dramerex.android.feature.dashboard.fragment.menu.service

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Deserialization accepts both "need_alert" and "needAlert", while serialization writes
 * "need_alert".
 */
data class ForecastTime(
    @Expose @SerializedName("minutes") val minutes: Int?,
    @Expose @SerializedName("need_alert", alternate = ["needAlert"]) val needAlert: Boolean?
) : Serializable
