/*
 * Holds one immutable snapshot of a restaurant details screen: the loading and error status, the
 * restaurant and its display-ready text, flags that show or hide the call dialog and the booking
 * sheets, the pickup button's state, and optional menu and dish scroll targets. Being a data
 * class, it compares by value and changes through copy().
 */
package ru.dramerex.android.v2.feature.restaurant.details

import java.util.Date
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.feature.restaurant.details.bottomsheet.selectnavigation.bottomsheet.SelectNavigationAppModel
import ru.dramerex.android.service.dto.Restaurant
import ru.dramerex.android.service.dto.book.ReservationResponse

/**
 * Every property has a default, so an empty constructor gives a blank, non-loading state. The
 * default date is taken when that instance is built. copy() keeps the existing date unless a new
 * one is passed.
 */
data class RestaurantDetailsScreenState(
    val error: String? = null,
    val isLoading: Boolean = false,
    val restaurant: Restaurant? = null,
    val cartType: CartType = CartType.REGULAR,
    val deliveryType: DeliveryType? = null,
    val date: Date = Date(),
    val images: List<String> = emptyList(),
    val restaurantName: String? = null,
    val restaurantAddress: String? = null,
    val subwayStations: String? = null,
    val workTime: String? = null,
    val closingTime: String? = null,
    val phone: String? = null,
    val note: String? = null,
    val isClosed: Boolean = false,
    val closingReason: String? = null,
    val description: String? = null,
    val showBookButton: Boolean = false,
    val isConfirmCallDialogVisible: Boolean = false,
    val navigationAppModel: SelectNavigationAppModel? = null,
    val isBookBottomSheetVisible: Boolean = false,
    val isBookingSuccessBottomSheetVisible: Boolean = false,
    val reservationResponse: ReservationResponse? = null,
    val pickupButtonLabel: String = "",
    val isPickupButtonEnable: Boolean = false,
    val shouldShowPickupButton: Boolean = false,
    val forceShowMenu: Boolean = false,
    val specialMenuCategoryId: Int? = null,
    val dishSkuForScroll: Int? = null,
)
