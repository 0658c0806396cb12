/*
 * Serializable Gson model of one searchable item's data: an optional key, image URL and
 * description, and a universal link that, unlike the other fields, is declared non-null.
 */
package ru.dramerex.android.service.dto.search

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class DataSource(
    @Expose
    @SerializedName("key")
    val key: String?,
    @Expose
    @SerializedName("img_url")
    val imageUrl: String?,
    @Expose
    @SerializedName("universal_link")
    val universalLink: String,
    @Expose
    @SerializedName("description")
    val description: String?
) : Serializable
