/*
 * Gson request body carrying coordinates for an address lookup, where the lng property is sent
 * under the JSON key "lon".
 */
package ru.dramerex.android.feature.address.create.service

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GetAddressByCoordsRequest(
    @SerializedName("lat")
    @Expose
    val lat: Double,
    @SerializedName("lon")
    @Expose
    val lng: Double
)
