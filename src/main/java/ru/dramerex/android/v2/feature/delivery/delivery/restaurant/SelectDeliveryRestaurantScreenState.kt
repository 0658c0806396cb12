/*
 * Holds immutable screen state for choosing a delivery restaurant: restaurant records and their
 * pick items, a second item list with a search string, the selection and cart type, and map data
 * such as markers and device location.
 */
package ru.dramerex.android.v2.feature.delivery.delivery.restaurant

import android.location.Location
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.service.dto.Restaurant
import ru.dramerex.android.v2.feature.delivery.pickup.RestaurantPickModel
import ru.alneria.sdk.map.Map
import ru.alneria.sdk.map.Marker

/**
 * Every field has a default, so the no-argument constructor gives an empty starting state; as a
 * data class, updates come from copy().
 */
data class SelectDeliveryRestaurantScreenState(
    val deliveryRestaurantsIds: List<Int> = listOf(),
    val restaurants: List<Restaurant> = listOf(),
    val restaurantItems: List<RestaurantPickModel> = listOf(),
    val filteredItems: List<RestaurantPickModel> = listOf(),
    val searchString: String = "",
    val selectedRestaurant: Restaurant? = null,
    val cartType: CartType = CartType.REGULAR,
    val showMap: Boolean = false,
    val map: Map? = null,
    val markers: List<Marker> = listOf(),
    val selectedRestaurantMapItem: RestaurantPickModel? = null,
    val myLocation: Location? = null
)
