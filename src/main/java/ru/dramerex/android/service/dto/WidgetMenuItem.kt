/*
 * Describes one menu widget tile read from JSON: a link and a title, plus light and dark variants
 * of background color, icon and text color, each optional.
 */
package ru.dramerex.android.service.dto

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class WidgetMenuItem(
        @SerializedName("id")
        val id: Int,
        @SerializedName("title")
        val title: String?,
        @SerializedName("universal_link")
        val universalLink: String?,
        @SerializedName("bg_color")
        val bgColor: String?,
        @SerializedName("bg_color_dark")
        val bgColorDark: String?,
        @SerializedName("icon")
        val icon: String?,
        @SerializedName("icon_dark")
        val iconDark: String?,
        @SerializedName("text_color")
        val textColor: String?,
        @SerializedName("text_color_dark")
        val textColorDark: String?
) : Serializable
