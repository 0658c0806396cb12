/*
 * Holds the snapshot the booking success sheet renders. Every field defaults to empty, so the
 * sheet can show before the reservation data arrives.
 */
package ru.dramerex.android.v2.feature.restaurant.book

import ru.dramerex.android.service.dto.Restaurant
import ru.dramerex.android.service.dto.book.ReservationResponse
import ru.dramerex.android.v2.feature.delivery.pickup.RestaurantPickModel

data class BookingSuccessBottomSheetState(
    val error: String? = null,
    val response: ReservationResponse? = null,
    val restaurant: Restaurant? = null,
    val restaurantPickModel: RestaurantPickModel? = null,
    val description: String = "",
    val isConfirmCallDialogVisible: Boolean = false
)
