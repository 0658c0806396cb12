/*
 * One search hit: a numeric id from "_id", its Source from "_source" and optional highlight
 * fragments, all nullable.
 */
package ru.dramerex.android.service.dto.search

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Hits(
    @Expose
    @SerializedName("_id")
    val id: Long?,
    @Expose
    @SerializedName("_source")
    val source: Source?,
    @Expose
    @SerializedName("highlight")
    val highlight: Highlight?,
) : Serializable
