/*
 * Gson-mapped address suggestion with nullable text parts (full address string, country down to
 * block), coordinates, two delivery cost variants and availability flags. It is Serializable, so
 * the nested AddressSuggestionDeliveryCost must stay Serializable too.
 */
package ru.dramerex.android.feature.address.update.service

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Has no no-arg constructor, so Gson creates it without running the constructor: absent lat, long
 * or flags stay 0.0 or false, and absent cost objects stay null.
 */
data class AddressSuggestionData(
    @Expose @SerializedName("address_as_string") val summary: String?,
    @Expose @SerializedName("country") val country: String?,
    @Expose @SerializedName("postal_code") val postalCode: String?,
    @Expose @SerializedName("region") val region: String?,
    @Expose @SerializedName("city") val city: String?,
    @Expose @SerializedName("street") val street: String?,
    @Expose @SerializedName("house") val house: String?,
    @Expose @SerializedName("block") val block: String?,
    @Expose @SerializedName("lat") val lat: Double,
    @Expose @SerializedName("long") val long: Double,
    @Expose @SerializedName("delivery_cost") val deliveryCost: AddressSuggestionDeliveryCost?,
    @Expose @SerializedName("delivery_cost_bez_tarelok") val deliveryCostBezTarelok: AddressSuggestionDeliveryCost?,
    @Expose @SerializedName("is_bez_tarelok_enabled") val isBezTarelokEnabled: Boolean,
    @Expose @SerializedName("is_available_for_delivery") val isAvailableForDelivery: Boolean,
) : Serializable
