/*
 * Describes a place that delivery comes from, as Gson reads it from snake_case JSON keys: its
 * identity, address and coordinates, opening and delivery hours, phones, metro stations, images
 * and flags. Every field is an immutable constructor property, so the generated equals, hashCode
 * and copy cover all of them, and Serializable lets a whole instance be Java-serialized.
 */
package ru.dramerex.android.service.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson fills fields by reflection, so a key absent from the JSON can still leave a non-null
 * property such as address null; the key metro_stations lands in subwayStations.
 */
data class DeliveryFrom(
    @Expose
    @SerializedName(value = "pk")
    val pk: Int?,

    @Expose
    @SerializedName(value = "name")
    val name: String?,

    @Expose
    @SerializedName(value = "address")
    val address: String,

    @Expose
    @SerializedName(value = "latitude")
    val latitude: Double,

    @Expose
    @SerializedName(value = "longitude")
    val longitude: Double,

    @Expose
    @SerializedName(value = "open_from")
    val openFrom: String,

    @Expose
    @SerializedName(value = "open_to")
    val openTo: String,

    @Expose
    @SerializedName(value = "delivery_open_from")
    val deliveryOpenFrom: String,

    @Expose
    @SerializedName(value = "delivery_open_to")
    val deliveryOpenTo: String,

    @Expose
    @SerializedName(value = "phone_numbers")
    val phoneNumbers: List<String>?,

    @Expose
    @SerializedName(value = "metro_stations")
    val subwayStations: List<String>?,

    @Expose
    @SerializedName(value = "is_open_around_the_clock")
    val isOpenAroundTheClock: Boolean,

    @Expose
    @SerializedName(value = "delivery_works_around_the_clock")
    val deliveryWorksAroundTheClock: Boolean,

    @Expose
    @SerializedName(value = "images")
    val images: List<String>?,

    @Expose
    @SerializedName(value = "comment")
    val comment: String?,

    @Expose
    @SerializedName(value = "description")
    val description: String?,

    @Expose
    @SerializedName(value = "is_airport")
    val isAirport: Boolean?
) : Serializable
