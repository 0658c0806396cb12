package ru.dramerex.android.feature.dashboard.fragment.menu.service

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

import ru.dramerex.android.feature.deliverytime.data.DeliveryTimeResponse
import ru.dramerex.android.service.dto.DeliveryCost

/**
 * @param id - код адреса
 */
data class AddressWithRestaurantResponse(
    @SerializedName("pk") @Expose val id: Int,

    @SerializedName("city") @Expose val city: String?,

    @SerializedName("street") @Expose val street: String?,

    @SerializedName("house") val house: String?,

    @SerializedName("building") @Expose val building: String?,

    @SerializedName("porch") @Expose val porch: String?,

    @SerializedName("intercom") @Expose val intercom: String?,

    @SerializedName("floor") @Expose val floor: String?,

    @SerializedName("flat") @Expose val flat: String?,

    @SerializedName("comment") @Expose val comment: String?,

    @SerializedName("name") @Expose val name: String?,

    @SerializedName("gate") @Expose val gate: Boolean?,

    @SerializedName("nearest_restaurant") @Expose val nearestRestaurant: String?,

    @SerializedName("delivery_cost") @Expose val deliveryCost: DeliveryCost?,

    @SerializedName("address_as_string") @Expose val addressSummary: String? = null,

    @SerializedName("lat") @Expose val latitude: Double,

    @SerializedName("lon") @Expose val longitude: Double,

    @SerializedName("delivery_time") @Expose val deliveryTime: DeliveryTimeResponse?,

    @SerializedName("restaurants") @Expose val restaurants: List<AddressRestaurant>?
) : Serializable
