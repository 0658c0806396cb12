/*
 * Backs the restaurant list screen with one Compose state object that the UI reads and that every
 * method replaces through copy. mountData stores the screen settings first, because
 * updateRestaurants reads the cart type, id filter and button options from state when it builds
 * screen items from the stored regular and airport restaurants. updateLocation supplies the
 * device's last known location either to rebuild that list or only to refresh distances. Every
 * change to originalScreenItems is followed by filterRestaurants, which derives the visible
 * filteredScreenItems from the search text. Restaurant clicks store the chosen restaurant by kind,
 * and the booking and error fields drive the bottom sheets and the dialog.
 */
package ru.dramerex.android.v2.feature.restaurant.list

import android.content.Context
import android.location.Location
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.location.LocationServices
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.dramerex.android.core.auth.TokenStorage
import ru.dramerex.android.core.storage.StorageService
import ru.dramerex.android.core.storage.address.AddressStorage
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.feature.restaurant.list.mapper.RestaurantDistanceMapper
import ru.dramerex.android.feature.restaurant.list.mapper.RestaurantLocationMapper
import ru.dramerex.android.service.dto.book.ReservationResponse
import ru.dramerex.android.v2.core.android.errorhandler.ComposeErrorHandler
import ru.dramerex.android.v2.core.android.errorhandler.ErrorListener

class RestaurantsListScreenViewModel @Inject constructor(
    private val errorHandler: ComposeErrorHandler,
    private val addressStorage: AddressStorage,
    private val screenItemsMapper: RestaurantsListScreenItemMapper,
    private val distanceMapper: RestaurantDistanceMapper,
    private val locationTextMapper: RestaurantLocationMapper,
    private val tokenStorage: TokenStorage,
    private val storageService: StorageService,
) : ViewModel(), ErrorListener {

    var state by mutableStateOf(RestaurantsListScreenState())

    private var filterJob: Job? = null

    init {
        // Registering here routes errors reported through the handler into onError, which turns
        // them into error for the dialog.
        errorHandler.setErrorListener(this)
    }

    /**
     * Runs on Dispatchers.Default and keeps items whose name or address contains the search text,
     * ignoring case. An empty search keeps every item, since any string contains the empty string.
     */
    private fun filterRestaurants() {
        filterJob?.cancel()
        filterJob = viewModelScope.launch {
            val filteredScreenItems = withContext(Dispatchers.Default) {
                with(state.originalScreenItems) {
                    filter {
                        it.name.contains(state.searchString, true)
                                || it.address.contains(state.searchString, true)
                                // airport restaurants also match any part of the word "аэропорт"
                                || (it.isAirportRestaurant && "аэропорт".contains(
                            state.searchString,
                            true
                        ))
                    }
                }
            }

            // The assignment runs back on the coroutine's original dispatcher, not on Default.
            state = state.copy(filteredScreenItems = filteredScreenItems)
        }
    }

    // ************************ OVERRIDES *****************************************// <editor-fold>

    override fun onError(message: String) {
        state = state.copy(error = message)
    }

    // ************************ PUBLIC ********************************************// <editor-fold>

    fun mountData(model: RestaurantsListModel) {
        // This must run before updateRestaurants, because the list build reads these fields from
        // state.
        state = state.copy(
            cartType = model.cartType,
            deliveryType = model.deliveryType,
            filteredRestaurantIds = model.filteredRestaurantIds,
            toolbarTitle = model.toolbarTitle,
            shouldShowPickupButton = model.shouldShowPickupButton,
            specialMenuCategoryId = model.specialMenuCategoryId,
            dishSkuForScroll = model.dishSkuForScroll,
            needToFinishAffinity = model.needToFinishAffinity,
        )
    }

    fun isAuthorized(): Boolean {
        return tokenStorage.isTokenAvailable()
    }

    fun onSearchStringChanged(value: String) {
        // The new search text is stored before filtering, because filterRestaurants reads it from
        // state.
        state = state.copy(searchString = value)
        filterRestaurants()
    }

    /**
     * A null location is passed to the item mapper unchanged.
     */
    fun updateRestaurants(location: Location? = null) {
        viewModelScope.launch {
            withContext(Dispatchers.Main) {
                updateLoading(true)
                // Regular and airport restaurants are joined into one list, with regular
                // restaurants first.
                val restaurants = addressStorage.restaurantsList +
                        addressStorage.airportRestaurantsList
                val screenItems = withContext(Dispatchers.IO) {
                    // Only restaurants whose isShownInList is exactly true are kept, so null
                    // counts as hidden. An empty filteredRestaurantIds keeps all of them, while
                    // ids {3, 7} keep only pk 3 and 7. The result is sorted by distance, nearest
                    // first.
                    restaurants
                        .filter { it.isShownInList == true }
                        .filter { state.filteredRestaurantIds.isEmpty() || it.pk in state.filteredRestaurantIds }
                        .map { restaurant ->
                            screenItemsMapper.map(
                                restaurant,
                                location,
                                state.cartType,
                                shouldShowMiniButton = state.shouldShowPickupButton,
                                selectedDeliveryType = state.deliveryType
                            )
                        }
                        .sortedBy { it.distance }
                }

                // restaurants keeps the whole joined list, so onBookButtonClicked can also find
                // restaurants that are hidden from the screen.
                state = state.copy(
                    restaurants = restaurants,
                    originalScreenItems = screenItems
                )
                // filterRestaurants starts its own coroutine and returns at once, so the next line
                // clears the loading flag while filtering may still run.
                filterRestaurants()
                updateLoading(false)
            }
        }
    }

    fun updateLocation(context: Context, buildRestaurantList: Boolean = false) {
        // runCatching covers only getting the client and registering the listener. Any failure
        // there builds the list without a location.
        kotlin.runCatching {
            val coord = LocationServices.getFusedLocationProviderClient(context)
            // The success listener runs only when the task succeeds, and a failed task builds the
            // list without a location. A null last location builds the list
            // without distances, whatever buildRestaurantList says.
            coord.lastLocation.addOnSuccessListener { userLastKnownLocation ->
                if (userLastKnownLocation != null) {
                    if (buildRestaurantList) {
                        updateRestaurants(userLastKnownLocation)
                    } else {
                        // This only recomputes distances on items that are already loaded and does
                        // not reload restaurants.
                        updateDistance(userLastKnownLocation)
                    }
                } else {
                    updateRestaurants()
                }
            }.addOnFailureListener { updateRestaurants() }
        }.onFailure {
            updateRestaurants()
        }
    }

    fun updateLoading(value: Boolean) {
        state = state.copy(isLoading = value)
    }

    fun onRestaurantButtonClicked(
        restId: Int,
        onAirportRestaurantStored: () -> Unit = { },
        onBezTarelokRestaurantStored: () -> Unit = { },
        onRegularRestaurantStored: () -> Unit = { },
        onSpecialMenuRestaurantStored: () -> Unit = { }
    ) {
        // An id that is not in storage does nothing and invokes no callback.
        val restaurant = storageService.getRestaurantById(restId)
        restaurant?.let {
            // The checks run in order: airport, then BezTarelok, then an active special menu
            // category, then regular. The first three callbacks fire only when the current cart
            // type differs, while the regular callback always fires.
            when {
                restaurant.isAirport -> {
                    storageService.storeAirportRestaurant(restaurant)
                    if (state.cartType != CartType.AIRPORT) {
                        onAirportRestaurantStored()
                    }
                }

                restaurant.isBezTarelok -> {
                    storageService.storeBezTarelokPickupRestaurant(restaurant)
                    if (state.cartType != CartType.BEZ_TARELOK) {
                        onBezTarelokRestaurantStored()
                    }
                }

                state.specialMenuCategoryId != null -> {
                    storageService.storeSpecialMenuRestaurant(restaurant)
                    if (state.cartType != CartType.SPECIAL) {
                        onSpecialMenuRestaurantStored()
                    }
                }

                else -> {
                    storageService.storeRegularRestaurant(restaurant)
                    onRegularRestaurantStored()
                }
            }

        }
    }

    fun onBookButtonClicked(restId: Int) {
        // This searches state.restaurants, so nothing opens until updateRestaurants has loaded
        // them.
        val restaurant = state.restaurants.firstOrNull { it.pk == restId }
        if (restaurant != null) {
            state = state.copy(bookingRestaurant = restaurant, isBookBottomSheetVisible = true)
        }
    }

    fun onRestaurantBookingBottomSheetDismissed() {
        state = state.copy(isBookBottomSheetVisible = false, bookingRestaurant = null)
    }

    fun onBookingSuccess(response: ReservationResponse) {
        // One copy closes the booking sheet and opens the success sheet, so the UI never sees both
        // open.
        state = state.copy(
            isBookBottomSheetVisible = false,
            bookingRestaurant = null,
            successReservationResponse = response,
            isBookingSuccessBottomSheetVisible = true
        )
    }

    fun onBookingSuccessBottomSheetDismissed() {
        // reservationResponse is kept after the sheet is dismissed.
        state = state.copy(isBookingSuccessBottomSheetVisible = false)
    }

    // ************************ PRIVATE *******************************************// <editor-fold>

    private fun updateDistance(userLastKnownLocation: Location) {
        // The distance comes from each item's lat and lon, and locationText is derived from that
        // distance. The items are then sorted again, nearest first.
        val updatedScreenItems = state.originalScreenItems.map { item ->
            with(distanceMapper.map(item.lat, item.lon, userLastKnownLocation)) {
                item.copy(distance = this, distanceStr = locationTextMapper.map(this))
            }
        }.sortedBy { it.distance }

        state = state.copy(originalScreenItems = updatedScreenItems)
        // Filtering again updates the visible list with the new distances and order.
        filterRestaurants()
    }

    fun onErrorDialogDismissed() {
        // Clearing the message hides the error dialog until the next onError.
        state = state.copy(error = null)
    }

}
