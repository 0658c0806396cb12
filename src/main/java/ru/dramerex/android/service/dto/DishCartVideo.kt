/*
 * Holds a dish video's link and its sort position, both read from JSON and both allowed to be
 * null.
 */
package ru.dramerex.android.service.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class DishCartVideo(
    @Expose
    @SerializedName("url")
    val url: String?,
    @Expose
    @SerializedName("sortOrder")
    val sortOrder: Int?
) : Serializable
