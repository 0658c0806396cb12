/*
 * Serializable search highlight whose type, id and title each arrive as a nullable list of strings
 * rather than as single values.
 */
package ru.dramerex.android.service.dto.search

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Highlight(
    @Expose
    @SerializedName("object_type")
    val type: List<String>?,
    @Expose
    @SerializedName("object_id")
    val id: List<String>?,
    @Expose
    @SerializedName("title")
    val title: List<String>?,
) : Serializable
