/*
 * Holds a coordinate pair as raw strings and renders it as one text value.
 */
package ru.dramerex.android.service.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DeliveryInfoPoint(
    @Expose
    @SerializedName(value = "latitude")
    val latitude: String?,

    @Expose
    @SerializedName(value = "longitude")
    val longitude: String?
): Serializable {
    /**
     * Joins both parts verbatim, so "55.75" and "37.61" give "55.75, 37.61"; if either is null,
     * the result is null.
     */
    fun toStringValue(): String? {
        if (latitude == null || longitude == null) {
            return null
        }

        return "$latitude, $longitude"
    }
}
