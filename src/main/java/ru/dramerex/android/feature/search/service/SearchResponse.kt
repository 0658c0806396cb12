/*
 * Gson model of a search reply holding timing, a timeout flag, hits and categories. Every field is
 * nullable, so a missing JSON key gives null, and Serializable lets it travel in bundles.
 */
package ru.dramerex.android.feature.search.service

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ru.dramerex.android.service.dto.search.HitsResponse
import ru.dramerex.android.service.dto.search.SearchCategory

data class SearchResponse(
    @Expose @SerializedName("took") val took: Int?,
    @Expose @SerializedName("timed_out") val timedOut: Boolean?,
    @Expose @SerializedName("hits") val hits: HitsResponse?,
    @Expose @SerializedName("categories") val categories: List<SearchCategory>?,
) : Serializable
