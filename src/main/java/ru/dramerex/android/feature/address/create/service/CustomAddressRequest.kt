/*
 * Describes an address, with its entrance details, coordinates and display text, as a Gson request
 * body that is also Serializable. Each property is written under the JSON key in its
 * SerializedName. Expose keeps the property when Gson is set to serialize only exposed fields.
 */
package ru.dramerex.android.feature.address.create.service

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Gson leaves the nullable fields out of the JSON when they are null, unless serializeNulls is
 * enabled. The coordinates and isHaveCustomCoords are always written.
 */
data class CustomAddressRequest(
    @SerializedName("porch")
    @Expose
    val porch: String?,
    @SerializedName("intercom")
    @Expose
    val intercom: String?,
    @SerializedName("floor")
    @Expose
    var floor: String?,
    @SerializedName("flat")
    @Expose
    val flat: String?,
    @SerializedName("comment")
    @Expose
    val comment: String?,
    @SerializedName("gate")
    @Expose
    val gate: Boolean?,
    @SerializedName("lat")
    @Expose
    val latitude: Double,
    @SerializedName("long")
    @Expose
    val longitude: Double,
    @SerializedName("name")
    @Expose
    val name: String?,
    @SerializedName("address_as_string")
    @Expose
    val addressSummary: String?,
    @SerializedName("is_have_custom_coords")
    @Expose
    val isHaveCustomCoords: Boolean
) : Serializable
