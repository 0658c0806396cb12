/*
 * Groups the time slots of one day, mapping JSON keys day, date and intervals, with slots kept in
 * the order Gson reads them.
 */
package ru.dramerex.android.feature.cart.service.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class IntervalResponse(
    @SerializedName("day") @Expose val day: String,
    @SerializedName("date") @Expose val date: String,
    @SerializedName("intervals") @Expose val intervals: List<Interval>
) : Serializable
