/*
 * Models one delivery address read from JSON by Gson, holding the location parts, coordinates,
 * delivery cost and time, nearby restaurants and availability flags. It implements Serializable so
 * a whole instance can go through Java serialization, but that works only if the DeliveryCost,
 * DeliveryTimeResponse and AddressRestaurant objects it holds are serializable too; otherwise
 * writing throws NotSerializableException.
 */
package ru.dramerex.android.service.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

import ru.dramerex.android.feature.dashboard.fragment.menu.service.AddressRestaurant
import ru.dramerex.android.feature.deliverytime.data.DeliveryTimeResponse

/**
 * Gson fills fields by reflection, so the Kotlin non-null types are not enforced: a missing lat,
 * long or is_bez_tarelok_enabled becomes 0.0 or false. The bez_tarelok fields give a second
 * delivery cost, a switch and a department number beside the regular ones. restaurantList has no
 * JSON name and defaults to null, and floor is the only mutable field.
 */
data class Address(
            @Expose @SerializedName("pk") val id: Int,
            @Expose @SerializedName("city") val city: String?,
            @Expose @SerializedName("street") val street: String?,
            @SerializedName("house") val house: String?,
            @Expose @SerializedName("delivery_cost") val deliveryCost: DeliveryCost?,
            @Expose @SerializedName("building") val building: String?,
            @Expose @SerializedName("porch") val porch: String?,
            @Expose @SerializedName("intercom") val intercom: String?,
            @Expose @SerializedName("floor") var floor: String?,
            @Expose @SerializedName("flat") val flat: String?,
            @Expose @SerializedName("comment") val comment: String?,
            @Expose @SerializedName("name") val name: String?, //of address
            @Expose @SerializedName("gate") val gate: Boolean?,
            @Expose @SerializedName("nearest_restaurant") val nearestRestaurant: Int?,
            @Expose @SerializedName("lat") val latitude: Double,
            @Expose @SerializedName("long") val longitude: Double,
            @Expose @SerializedName("country") val country: String?,
            @Expose @SerializedName("region") val region: String?,
            @Expose @SerializedName("address_as_string") val addressSummary: String? = null,
            @Expose @SerializedName("delivery_time") val deliveryTime: DeliveryTimeResponse?,
            @Expose @SerializedName("restaurants") val restaurants: List<AddressRestaurant>?,
            @Expose @SerializedName("delivery_cost_bez_tarelok") val deliveryCostBezTarelok: DeliveryCost?,
            @Expose @SerializedName("is_bez_tarelok_enabled") val isBezTarelokEnabled: Boolean,
            @Expose @SerializedName("bez_tarelok_department_number") val bezTarelokDepartmentNumber: Int?,
            @Expose @SerializedName("is_available_for_delivery") val isAvailableForDelivery: Boolean?,
            @Expose @SerializedName("is_have_custom_coords") val isHaveCustomCoords: Boolean?,
            val restaurantList: List<AddressRestaurant>? = null,
) : Serializable
