/*
 * Gson model for one category shown on a screen, with light and dark icon strings and a universal
 * link; everything except the id may be null.
 */
package ru.dramerex.android.service.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CategoryForScreen(
    @Expose
    @SerializedName("id") val id: Int,
    @Expose
    @SerializedName("name") val name: String?,
    @Expose
    @SerializedName("icon") val icon: String?,
    @Expose
    @SerializedName("icon_dark") val iconDark: String?,
    @Expose
    @SerializedName("universal_link") val universalLink: String?,
)
