/*
 * Gson model of one home-screen menu entry, built from JSON by the keys in each @SerializedName.
 * Items form a tree through children, which holds more of the same type. Each color and icon has a
 * separate field for dark mode. Every field except id is nullable, so absent keys must be handled
 * by the caller.
 */
package ru.dramerex.android.service.dto

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The Kotlin names differ from the JSON keys, such as additionalProperties for
 * "additionals_properties", so renaming a property is safe but changing a key breaks parsing.
 */
data class HomeMenuItem(
    @SerializedName("pk")
    val id: Int,
    @SerializedName("children")
    val children: List<HomeMenuItem>?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("bg_color")
    val bgColor: String?,
    @SerializedName("bg_color_dark")
    val bgColorDark: String?,
    @SerializedName("universal_link")
    val universalLink: String?,
    @SerializedName("item_type")
    val itemType: HomeMenuItemType?,
    @SerializedName("item_size")
    val itemSize: HomeMenuItemSize?,
    @SerializedName("additionals_properties")
    val additionalProperties: HomeMenuAdditionalProperties?,
    @SerializedName("is_can_hide_by_user")
    val isCanHideByUser: Boolean?,
    @SerializedName("icon")
    val icon: String?,
    @SerializedName("icon_dark")
    val iconDark: String?,
    @SerializedName("show_title")
    val showTitle: Boolean?,
    @SerializedName("text_color")
    val textColor: String?,
    @SerializedName("text_color_dark")
    val textColorDark: String?,
    ) : Serializable
