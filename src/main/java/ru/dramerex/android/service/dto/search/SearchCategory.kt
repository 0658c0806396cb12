/*
 * Gson model of a search category: an id, a name, light and dark icon strings and a universal
 * link, all nullable and none marked with @Expose.
 */
package ru.dramerex.android.service.dto.search

import com.google.gson.annotations.SerializedName

data class SearchCategory(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("icon")
    val icon: String?,
    @SerializedName("icon_dark")
    val iconDark: String?,
    @SerializedName("universal_link")
    val universalLink: String?
)
