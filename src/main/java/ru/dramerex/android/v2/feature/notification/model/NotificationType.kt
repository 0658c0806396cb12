/*
 * Notification categories that Gson reads and writes by their backend strings; toString returns
 * the same string wherever the type is used as text.
 */
package ru.dramerex.android.v2.feature.notification.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

enum class NotificationType(
    private val backendValue: String,
) : Serializable {
    @SerializedName("order")
    @Expose
    ORDER("order"),

    @SerializedName("other")
    @Expose
    OTHER("other"),
    ;

    override fun toString(): String = backendValue
}
