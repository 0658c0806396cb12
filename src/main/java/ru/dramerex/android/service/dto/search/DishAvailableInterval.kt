/*
 * Serializable pair of nullable date and time strings, kept as raw text rather than parsed into
 * temporal values.
 */
package ru.dramerex.android.service.dto.search

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class DishAvailableInterval(
    @Expose
    @SerializedName("date")
    val date: String?,
    @Expose
    @SerializedName("time")
    val time: String?
) : Serializable
