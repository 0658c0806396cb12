/*
 * Immutable state of the restaurants map screen: the 2GIS map and its markers, the user's
 * location, the selected restaurant, filtering, cart and delivery types, and any error. Every
 * field has a default, so a no-argument instance is a valid empty state.
 */
package ru.dramerex.android.v2.feature.restaurant.map

import android.location.Location
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.service.dto.Restaurant
import ru.dramerex.android.v2.feature.delivery.pickup.RestaurantPickModel
import ru.alneria.sdk.map.Map
import ru.alneria.sdk.map.Marker

/**
 * Data class equality compares every field, so two states differ whenever any list, selection or
 * map reference changes.
 */
data class RestaurantsMapScreenState(
    val error: String? = null,
    val cartType: CartType = CartType.REGULAR,
    val deliveryType: DeliveryType? = null,
    val filteredRestaurantIds: List<Int> = emptyList(),
    val shouldShowPickupButton: Boolean = false,
    val map: Map? = null,
    val selectedRestaurant: Restaurant? = null,
    val markers: List<Marker> = emptyList(),
    val myLocation: Location? = null,
    val selectedRestaurantItem: RestaurantPickModel? = null,

    val specialMenuCategoryId: Int? = null,
    val dishSkuForScroll: Int? = null,
)
