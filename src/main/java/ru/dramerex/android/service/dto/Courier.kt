/*
 * Holds a courier's name, phone, track id and last known GeoPoint as mapped from JSON; every field
 * is nullable, so absent keys leave nulls.
 */
package ru.dramerex.android.service.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ru.alneria.sdk.coordinates.GeoPoint

data class Courier(
    @Expose @SerializedName(value = "name") val name: String?,
    @Expose @SerializedName(value = "phone") val phone: String?,
    @Expose @SerializedName(value = "trackId") val trackId: Int?,
    @Expose @SerializedName(value = "lastPoint") val lastPoint: GeoPoint?
) : Serializable
