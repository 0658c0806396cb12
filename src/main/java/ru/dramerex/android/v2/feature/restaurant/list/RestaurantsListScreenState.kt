/*
 * Holds, as one immutable value, what the restaurant list screen shows: loading and error status,
 * the search text, restaurants with two item lists, cart and delivery settings, scroll and
 * navigation flags, and the booking bottom-sheet state.
 */
package ru.dramerex.android.v2.feature.restaurant.list

import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.service.dto.Restaurant
import ru.dramerex.android.service.dto.book.ReservationResponse

/**
 * Being a data class, changes are made through copy, and equality compares every field. Built with
 * no arguments, it is the starting state: not loading, no error, empty lists, a REGULAR cart, no
 * delivery type and every bottom sheet hidden.
 */
data class RestaurantsListScreenState(
    val error: String? = null,
    val isLoading: Boolean = false,
    val searchString: String = "",
    val restaurants: List<Restaurant> = emptyList(),
    val originalScreenItems: List<RestaurantsListScreenItem> = emptyList(),
    val filteredScreenItems: List<RestaurantsListScreenItem> = emptyList(),
    val cartType: CartType = CartType.REGULAR,
    val deliveryType: DeliveryType? = null,
    val filteredRestaurantIds: List<Int> = emptyList(),
    val toolbarTitle: String? = null,
    val shouldShowPickupButton: Boolean = false,
    val specialMenuCategoryId: Int? = null,
    val dishSkuForScroll: Int? = null,
    val needToFinishAffinity: Boolean = false,
    val bookingRestaurant: Restaurant? = null,
    val successReservationResponse: ReservationResponse? = null,
    val isBookBottomSheetVisible: Boolean = false,
    val isBookingSuccessBottomSheetVisible: Boolean = false,
)
