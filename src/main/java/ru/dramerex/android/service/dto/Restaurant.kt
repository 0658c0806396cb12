/*
 * Describes one restaurant as it arrives in JSON and is read by Gson. It covers location, opening
 * and delivery hours, contacts, airport placement, banners, photos, closure state, and the flags
 * for takeaway, reservation and calls from the restaurant. Each property's JSON key comes from its
 * @SerializedName. The @field:Expose target puts the annotation on the backing field, which is
 * where Gson looks for it. Opening and delivery hours stay as the server's strings, and nothing
 * here parses or checks them.
 */
package ru.dramerex.android.service.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ru.dramerex.android.feature.cart.service.dto.IntervalsListResponse
import ru.dramerex.android.feature.deliverytime.data.DeliveryTimeResponse

/**
 * Not every parameter has a default, so Kotlin generates no no-argument constructor. Unless an
 * instance creator is registered, Gson then builds the object without running this constructor and
 * sets the fields by reflection. A key missing from the JSON therefore leaves a non-null-typed
 * String such as address null. The default on callFromRestaurantEnabled is also skipped, though
 * that flag still reads false. Java serialization of an instance succeeds only if every non-null
 * nested value is Serializable as well, including Airport, IntervalsListResponse,
 * DeliveryTimeResponse and each AdditionalImages.
 */
data class Restaurant(
    @SerializedName("pk")
    @field:Expose val pk: Int?,
    @SerializedName("name")
    @field:Expose val name: String?,
    @SerializedName("address")
    @field:Expose val address: String,
    @SerializedName("latitude")
    @field:Expose val lat: Double,
    @SerializedName("longitude")
    @field:Expose val lon: Double,
    @SerializedName("open_from")
    @field:Expose val openFrom: String,
    @SerializedName("open_to")
    @field:Expose val openTo: String,
    @SerializedName("delivery_open_from")
    @field:Expose val deliveryOpenFrom: String,
    @SerializedName("delivery_open_to")
    @field:Expose val deliveryOpenTo: String,
    @SerializedName("phone_numbers")
    @field:Expose val phoneNumbers: List<String>?,
    @SerializedName("metro_stations")
    @field:Expose val subwayStations: List<String>?,
    @SerializedName("is_open_around_the_clock")
    @field:Expose val isOpenAroundTheClock: Boolean,
    @SerializedName("delivery_works_around_the_clock")
    @field:Expose val deliveryWorksAroundTheClock: Boolean,
    @SerializedName("images")
    @field:Expose val images: List<String>?,
    @SerializedName("comment")
    @field:Expose val comment: String?,
    @SerializedName("description")
    @field:Expose val description: String?,
    @SerializedName("is_airport")
    @field:Expose val isAirport: Boolean,
    @SerializedName("airport")
    @field:Expose val airport: Airport?,
    @SerializedName("airport_terminal")
    @field:Expose val airportTerminal: String?,
    @SerializedName("cp_public_id")
    @field:Expose val cpPublicId: String?,
    @SerializedName("intervals")
    @field:Expose val intervals: IntervalsListResponse?,
    @SerializedName("delivery_time")
    @field:Expose val deliveryTime: DeliveryTimeResponse?,
    @SerializedName("show_banner")
    @field:Expose val showBanner: Boolean?,
    @SerializedName("banner_large")
    @field:Expose val bannerLarge: String?,
    @SerializedName("banner_small")
    @field:Expose val bannerSmall: String?,
    @SerializedName("is_can_receive_api_calls")
    @field:Expose val callFromRestaurantEnabled: Boolean = false,
    @SerializedName("api_calls_phone_number")
    @field:Expose val callFromRestaurantDepartmentPhone: String?,
    @SerializedName("photos")
    @field:Expose val photos: List<AdditionalImages>?,
    @SerializedName("closed")
    @field:Expose val closed: Boolean?,
    @SerializedName("closed_reason")
    @field:Expose val closedReason: String?,
    @SerializedName("slug")
    @field:Expose val slug: String?,
    @SerializedName("is_bez_tarelok")
    @field:Expose val isBezTarelok: Boolean,
    @SerializedName("is_show_in_list")
    @field:Expose val isShownInList: Boolean?,
    @SerializedName("is_available_for_takeaway")
    @field:Expose val isAvailableForTakeaway: Boolean?,
    @SerializedName("is_available_for_reservation")
    @field:Expose val isAvailableForReservation: Boolean?
) : Serializable
