/*
 * Serializable wrapper for the "hits" array; if the array is missing, hits stays null rather than
 * empty.
 */
package ru.dramerex.android.service.dto.search

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class HitsResponse(
    @Expose
    @SerializedName("hits")
    val hits: List<Hits>?
) : Serializable
