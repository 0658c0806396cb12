/*
 * Describes the body of a pre-check request that Gson writes as JSON, with Kotlin names differing
 * from the wire keys, such as restaurantId sent as restorant.
 */
package ru.dramerex.android.feature.cart.service.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import ru.dramerex.android.core.di.gson.SerializeNull

data class PreCheckRequest(
    @SerializedName("delivery_type") @Expose val deliveryType: String,
    @SerializedName("restorant") @Expose val restaurantId: Int,
    @SerializedName("promo_code") @Expose val promoCodes: List<String>,
    @SerializedName("address") @Expose val address: Int?,
    @SerializedName("is_airport_interface") @Expose val airportInterface: Boolean,
    @SerializedName("cart_type") @Expose val cartType: String?,
    @SerializeNull @SerializedName("interval") @Expose val deliveryTime: String?,
    @SerializedName("is_forced_selection_of_service_unit") @Expose val isForcedSelectionOfServiceUnit: Boolean?
)
