/*
 * Holds the whole UI state of the airport ordering screen as one immutable value, so a new state
 * is made with the data class copy. The defaults describe the opening screen: airport selection
 * mode at full background alpha, two airports and two departure areas offered, SHEREMETYEVO
 * preselected, and no departure area, restaurant, delivery time, pre-check or interval picker
 * chosen yet.
 */
package ru.dramerex.android.v2.feature.airports.selection

import android.location.Location
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.dramerex.android.feature.cart.service.dto.PreCheckResponse
import ru.dramerex.android.feature.delivery.redesign.intervalpicker.model.IntervalPickerModel
import ru.dramerex.android.feature.delivery.time.broadcastreceiver.DeliveryTimeResult
import ru.dramerex.android.service.dto.AirportDepartureArea
import ru.dramerex.android.service.dto.AirportType
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.activeorder.ActiveOrderItemModel

/**
 * Nullable fields stay null until a value exists, and lists start empty. Measured sizes such as
 * the header and screen heights default to 0.dp, while hintHeight defaults to null instead. The
 * bottom sheet peek height starts at 300.dp.
 */
data class SelectedAirportScreenState(
    val airportSelectionBackgroundAlpha: Float = 1f,
    val isLoading: Boolean = false,
    val airportMenuScreenMode: AirportMenuScreenMode = AirportMenuScreenMode.SelectAirport,
    val airports: List<AirportType> = listOf(AirportType.SHEREMETYEVO, AirportType.DOMODEDOVO),
    val airportDepartureAreas: List<AirportDepartureArea> = listOf(AirportDepartureArea.RUSSIAN, AirportDepartureArea.INTERNATIONAL),
    val selectedAirport: AirportType = AirportType.SHEREMETYEVO,
    val selectedAirportDepartureArea: AirportDepartureArea? = null,
    val restaurantsFromModel: List<Int> = emptyList(),
    val restaurants: List<RestaurantItemModel> = emptyList(),
    val filteredRestaurants: List<RestaurantItemModel> = emptyList(),
    val selectedRestaurant: RestaurantItemModel? = null,
    val deliveryTimeResult: DeliveryTimeResult? = null,
    val preCheckResponse: PreCheckResponse? = null,
    val intervalPickerModel: IntervalPickerModel? = null,
    val showHint: Boolean = false,
    val hintBottomBound: Dp = 0.dp,
    val hintHeight: Dp? = null,
    val contentBottomSheetPeekHeight: Dp = 300.dp,
    val location: Location? = null,
    val isNeedToShowChatIcon: Boolean = false,
    val airportsHeaderHeight: Dp = 0.dp,
    val screenHeight: Dp = 0.dp,
    val activeOrders: List<ActiveOrderItemModel> = emptyList(),
)
