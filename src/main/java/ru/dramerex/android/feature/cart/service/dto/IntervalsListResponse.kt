/*
 * Holds day-by-day slot lists for three order types, keyed by JSON names delivery, takeaway and
 * on_table; each list can be passed to provideClosestDate.
 */
package ru.dramerex.android.feature.cart.service.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class IntervalsListResponse(
    @SerializedName("delivery") @Expose val delivery: List<IntervalResponse>,
    @SerializedName("takeaway") @Expose val takeaway: List<IntervalResponse>,
    @SerializedName("on_table") @Expose val onTable: List<IntervalResponse>
) : Serializable
