/*
 * Gson maps one restaurant entry of an address response, reading department_number into id, along
 * with the forecast, cost, progress bar and nearby availability.
 */
package ru.dramerex.android.feature.dashboard.fragment.menu.service

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

import ru.dramerex.android.service.dto.DeliveryCost

/**
 * Gson fills fields without calling this constructor, so a missing department_number leaves id at
 * 0, and any absent nullable key stays null.
 */
data class AddressRestaurant(
    @SerializedName("department_number") @Expose val id: Int,

    @SerializedName("forecast") @Expose val forecast: ForecastTime?,

    @SerializedName("cost") @Expose val cost: DeliveryCost?,

    @SerializedName("progress_bar") @Expose val progressBar: DeliveryPriceProgressBar?,

    @SerializedName("nearby_availability") @Expose val nearbyAvailability: List<NearbyAvailability>?
) : Serializable
