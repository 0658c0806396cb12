/*
 * Immutable snapshot of a bottom sheet's state. It covers two modes, delivery addresses and
 * restaurant pickup, and holds loading flags, an error text, the restaurant search input, the full
 * and filtered restaurant lists, the device location, and the map with its markers.
 */
package ru.dramerex.android.v2.feature.order.preset.delivery

import android.location.Location
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.v2.feature.delivery.pickup.RestaurantPickModel
import ru.alneria.sdk.map.Map
import ru.alneria.sdk.map.Marker

/**
 * Every field has a default, so a bare constructor call gives the starting state: delivery mode,
 * nothing loaded, empty lists, no location and no map.
 */
data class OrderPresetDeliverySelectionBottomSheetState(
    val error: String? = null,
    val isLoading: Boolean = false,
    val isAddressesLoaded: Boolean = false,
    val deliveryType: DeliveryType = DeliveryType.DELIVERY,
    val addresses: List<OrderPresetAddressItem> = listOf(),

    val restaurantSearchString: String = "",
    val isRestaurantListLoaded: Boolean = false,
    val restaurantItems: List<RestaurantPickModel> = listOf(),
    val filteredItems: List<RestaurantPickModel> = listOf(),
    val location: Location? = null,
    val isMapViewVisible: Boolean = false,
    val map: Map? = null,
    val markers: List<Marker> = listOf(),
    val selectedOnMapRestaurant: RestaurantPickModel? = null
)
