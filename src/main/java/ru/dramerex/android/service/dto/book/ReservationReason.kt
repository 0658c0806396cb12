/*
 * Gson model of one reservation reason: an integer key and a display name that may be null.
 */
package ru.dramerex.android.service.dto.book

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ReservationReason(
    @Expose @SerializedName("pk") val pk: Int,
    @Expose @SerializedName("name") val name: String?
)
