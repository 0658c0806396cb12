/*
 * Holds the immutable screen state for choosing a restaurant on a 2GIS map: the map handle and its
 * markers, the user's location, the chosen restaurant with its closed and takeaway flags, and the
 * order-time choice with its intervals. As a data class, it changes by copy() producing a new
 * state rather than by mutation.
 */
package ru.dramerex.android.v2.feature.delivery.map

import android.location.Location
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.feature.cart.service.dto.IntervalResponse
import ru.dramerex.android.feature.delivery.redesign.intervalpicker.model.IntervalPickerModel
import ru.dramerex.android.feature.delivery.time.broadcastreceiver.DeliveryTimeResult
import ru.dramerex.android.service.dto.Restaurant
import ru.dramerex.android.service.dto.search.DishAvailableInterval
import ru.dramerex.android.v2.feature.delivery.pickup.RestaurantPickModel
import ru.alneria.sdk.map.Map
import ru.alneria.sdk.map.Marker

/**
 * Every field has a default, so the no-argument constructor is a valid starting state: regular
 * cart, no map or selection yet, ASAP time chosen, empty lists and a zero-height time selector.
 */
data class PickRestaurantOnMapState(
    val cartType: CartType = CartType.REGULAR,
    val map: Map? = null,
    val selectedRestaurant: Restaurant? = null,
    val isSelectedRestaurantClosed: Boolean = false,
    val isAvailableForTakeaway: Boolean = false,
    val selectedRestaurantItem: RestaurantPickModel? = null,
    val deliveryTimeResult: DeliveryTimeResult? = null,
    val isAsapSelected: Boolean = true,
    val intervals: List<IntervalResponse> = listOf(),
    val intervalPickerModel: IntervalPickerModel? = null,
    val orderTimeSelectorHeight: Dp = 0.dp,
    val myLocation: Location? = null,
    val markers: List<Marker> = listOf(),
    val specialCategoryId: Int? = null,
    val dishAvailableInterval: DishAvailableInterval? = null,
    val filteredRestaurantIds: List<Int> = listOf(),
)
