/*
 * Holds a latitude and longitude pair that Gson maps to and from the JSON keys lat and lon.
 */
package ru.dramerex.android.feature.address.update.service

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AddressCoordinatesRequest(
    @Expose @SerializedName("lat") val lat: Double,
    @Expose @SerializedName("lon") val lon: Double
)
