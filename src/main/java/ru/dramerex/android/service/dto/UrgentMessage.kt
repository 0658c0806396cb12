/*
 * Gson model of an urgent message. Its id is read from the pk key. The title, message, messageMd,
 * text color and background image are all optional and stay null when missing, while isActive is
 * required.
 */
package ru.dramerex.android.service.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UrgentMessage(
    @SerializedName("pk")
    @Expose
    val id: Int,
    @SerializedName("title")
    @Expose
    val title: String?,
    @SerializedName("message")
    @Expose
    val message: String?,
    @SerializedName("message_md")
    @Expose
    val messageMd: String?,
    @SerializedName("text_color")
    @Expose
    val textColor: String?,
    @SerializedName("bg_image")
    @Expose
    val bgImage: String?,
    @SerializedName("is_active")
    @Expose
    val isActive: Boolean
) : Serializable
