/*
 * Named tag group read from JSON, holding its tag strings and a TagGroup taken from the index key.
 */
package ru.dramerex.android.feature.dashboard.fragment.menu.service

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Gson skips Kotlin's null checks, so a missing key still leaves null in these non-null
 * properties.
 */
data class TagGroupResponse(
        @SerializedName("name")
        @Expose
        val name: String,
        @SerializedName("tags")
        @Expose
        val tags: List<String>,
        @SerializedName("index")
        @Expose
        val group: TagGroup
) : Serializable
