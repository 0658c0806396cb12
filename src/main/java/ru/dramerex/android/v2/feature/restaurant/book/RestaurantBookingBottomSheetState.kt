/*
 * Holds the whole booking sheet state as one immutable value. Every field has a default, so an
 * empty instance is a valid starting point, and copy can replace single fields.
 */
package ru.dramerex.android.v2.feature.restaurant.book

import ru.dramerex.android.feature.cart.service.dto.IntervalResponse
import ru.dramerex.android.feature.delivery.time.broadcastreceiver.ExactTime
import ru.dramerex.android.service.dto.Restaurant
import ru.dramerex.android.v2.feature.delivery.pickup.RestaurantPickModel

data class RestaurantBookingBottomSheetState(
    val error: String? = null,
    val isLoading: Boolean = false,
    val restaurant: Restaurant? = null,
    val restaurantPickModel: RestaurantPickModel? = null,
    val bookingTimeResult: ExactTime? = null,
    val bookingIntervals: List<IntervalResponse> = listOf(),
    val personCount: Int? = null,
    val name: String = "",
    val phone: String = "",
    val note: String = "",
    val isIntervalPickerExpanded: Boolean = true,
    val bookingTimeString: String = "",
)
