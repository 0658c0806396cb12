/*
 * Holds the Compose state for choosing a pickup restaurant and keeps it in step with the storages
 * for each cart type. The restaurant list is read from addressStorage and narrowed by cart type
 * and the isShownInList flag. It is then mapped and sorted by distance, and finally reduced by
 * dish availability, filter ids and search text into filteredRestaurantItems. Selecting a
 * restaurant recomputes its pickup intervals, may pick a time from dish availability, re-validates
 * the chosen time and persists the restaurant. Set the cart type first, because nearly every
 * branch reads state.cartType; storePickupInfo writes the final choice.
 */
package ru.dramerex.android.v2.feature.delivery.pickup

import android.content.Context
import android.location.Location
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import com.google.android.gms.location.LocationServices
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import javax.inject.Inject
import ru.dramerex.android.core.android.sharedprefs.CreateOrderStorage
import ru.dramerex.android.core.storage.StorageService
import ru.dramerex.android.core.storage.address.AddressStorage
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.core.storage.beztarelok.BezTarelokStorage
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.core.storage.settings.SettingStorage
import ru.dramerex.android.core.storage.specialmenu.SpecialMenuStorage
import ru.dramerex.android.feature.cart.service.dto.IntervalResponse
import ru.dramerex.android.feature.delivery.redesign.intervalpicker.model.IntervalPickerModel
import ru.dramerex.android.feature.delivery.time.broadcastreceiver.DeliveryTimeResult
import ru.dramerex.android.feature.delivery.time.broadcastreceiver.ExactTime
import ru.dramerex.android.feature.delivery.type.presenter.DishIntervalFilter
import ru.dramerex.android.feature.restaurant.list.mapper.RestaurantDistanceMapper
import ru.dramerex.android.feature.restaurant.list.mapper.RestaurantLocationMapper
import ru.dramerex.android.feature.restaurant.pick.mapper.RestaurantCloseTimeMapper
import ru.dramerex.android.feature.restaurant.pick.mapper.RestaurantMapper
import ru.dramerex.android.feature.specialmenu.delivery.type.presenter.SpecialMenuIntervalGenerator
import ru.dramerex.android.feature.specialmenu.event.mapper.SpecialMenuEventMapper
import ru.dramerex.android.service.dto.Restaurant
import ru.dramerex.android.service.dto.search.DishAvailableInterval
import ru.dramerex.android.v2.feature.dashboard.menu.usecase.PreCheckUseCase
import ru.dramerex.android.v2.feature.specialmenu.filter.SpecialMenuCategoriesFilter

class PickRestaurantViewModel @Inject constructor(
    private val addressStorage: AddressStorage,
    private val restaurantMapper: RestaurantMapper,
    private val distanceMapper: RestaurantDistanceMapper,
    private val locationTextMapper: RestaurantLocationMapper,
    private val bezTarelokStorage: BezTarelokStorage,
    private val specialMenuStorage: SpecialMenuStorage,
    private val storageService: StorageService,
    private val restaurantCloseTimeMapper: RestaurantCloseTimeMapper,
    private val preCheckUseCase: PreCheckUseCase,
    private val createOrderStorage: CreateOrderStorage,
    private val specialMenuCategoriesFilter: SpecialMenuCategoriesFilter,
    private val specialMenuEventMapper: SpecialMenuEventMapper,
    private val specialMenuIntervalGenerator: SpecialMenuIntervalGenerator,
    private val settingStorage: SettingStorage,
    private val intervalFilter: DishIntervalFilter,
) : ViewModel() {

    /**
     * Every change replaces the whole state through copy so Compose observers recompose. Later
     * steps in the same method read the freshly assigned value, so the order of assignments inside
     * a method matters.
     */
    var state: PickRestaurantViewState by mutableStateOf(PickRestaurantViewState())

    /**
     * The search text is stored before filtering, so later re-filters triggered by location or
     * availability updates reuse the same text.
     */
    fun updateSearchString(value: String) {
        state = state.copy(searchString = value)
        filterRestaurants(value)
    }

    /**
     * Derives filteredRestaurantItems from restaurantItems. An empty restaurantsByDishAvailability
     * or restaurantFilterIds list means no restriction. A non-empty one keeps only restaurants
     * whose id is listed. For example, with availability [3, 7] and no filter ids, only ids 3 and
     * 7 survive this step.
     */
    private fun filterRestaurants(searchString: String) {
        state = state.copy(
            filteredItems = state.restaurantItems
                .filterNot {
                    (state.restaurantsByDishAvailability.isNotEmpty() && !state.restaurantsByDishAvailability.contains(it.restaurantId))
                        || (state.restaurantFilterIds.isNotEmpty() && !state.restaurantFilterIds.contains(it.restaurantId))
                }
                .filter {
                    // The match is case-insensitive against the name or the address, and a null
                    // address counts as no match. An empty search string keeps every item, because
                    // contains("") is always true.
                    it.restaurantName.contains(searchString, ignoreCase = true)
                        || it.address?.contains(searchString, ignoreCase = true) ?: false
                }
        )
    }

    /**
     * Rebuilds the base list from storage, passing the location to the mapper; it stays null when
     * no location is known. The derived filtered list is recomputed at the end, because it would
     * otherwise still show the old items.
     */
    fun updateRestaurants(location: Location? = null) {
        state = state.copy(
            restaurantItems = filterRestaurantsByCart()
                .filter { it.isShownInList == true }
                .map { restaurantMapper.map(it, state.cartType, location) }
                .sortedBy { it.distance },
        )
        filterRestaurants(state.searchString)
    }

    /**
     * REGULAR drops restaurants flagged isBezTarelok, and BEZ_TARELOK keeps only those whose flag
     * is exactly true. SPECIAL and any other cart type receive the whole stored list.
     */
    private fun filterRestaurantsByCart() =
        when (state.cartType) {
            CartType.REGULAR -> addressStorage.restaurantsList.filter { !it.isBezTarelok }
            CartType.BEZ_TARELOK -> addressStorage.restaurantsList.filter { it.isBezTarelok == true }
            else -> addressStorage.restaurantsList
        }

    /**
     * Reads the last known fused location once. A non-null location either rebuilds the list with
     * distances or, when buildRestaurantList is false, only refreshes distances on items already
     * in state. A null location, a failed lookup or an exception thrown while requesting it
     * rebuilds the list without a location.
     */
    fun updateLocation(context: Context, buildRestaurantList: Boolean = false) {
        runCatching {
            LocationServices
                .getFusedLocationProviderClient(context)
                .lastLocation
                .addOnSuccessListener { location: Location? ->
                    if (location != null) {
                        if (buildRestaurantList) updateRestaurants(location)
                        else updateDistance(location)
                    } else {
                        updateRestaurants()
                    }
                }
                .addOnFailureListener { updateRestaurants() }
        }.onFailure { updateRestaurants() }
    }

    /**
     * Keeps the current items and only replaces distance and distanceText. It then re-sorts and
     * re-filters so the visible list follows the new order.
     */
    private fun updateDistance(location: Location) {
        state = state.copy(
            restaurantItems = state.restaurantItems
                .map {
                    val distance = distanceMapper.map(it.restaurant, location)
                    it.copy(
                        distance = distance,
                        distanceStr = locationTextMapper.map(distance)
                    )
                }
                .sortedBy { it.distance },
        )
        filterRestaurants(state.searchString)
    }

    fun updateCartType(cartType: CartType) {
        state = state.copy(cartType = cartType)
    }

    fun updateSpecialCategoryId(id: Int) {
        state = state.copy(specialCategoryId = id)
    }

    /**
     * Restores the stored restaurant for the current cart type. When nothing is stored, or the
     * cart type has no storage here, the state is left unchanged.
     */
    fun updateSelectedRestaurantFromStorage() {
        val selectedRestaurant: Restaurant? = when (state.cartType) {
            CartType.REGULAR -> addressStorage.pickupRestaurant
            CartType.BEZ_TARELOK -> bezTarelokStorage.pickupRestaurant
            CartType.SPECIAL -> specialMenuStorage.preferredRestaurant
            else -> null
        }
        selectedRestaurant?.let { updateSelectedRestaurant(it) }
    }

    /**
     * A restaurant is accepted only if it is open and isAvailableForTakeaway is not false; null
     * counts as available. Otherwise the call silently does nothing. Intervals must be computed
     * first, because setDishAvailableTimeInterval and the time check read state.intervals. The
     * restaurant is persisted before it appears in state.
     */
    fun updateSelectedRestaurant(restaurant: Restaurant) {
        val isClosed = isRestaurantClosed(restaurant)
        val isAvailableTakeaway =
            !(restaurant.isAvailableForTakeaway == false || isClosed)
        if (isAvailableTakeaway) {
            updateIntervals(restaurant)
            setDishAvailableTimeInterval()
            checkSelectedDeliveryTime(restaurant)
            savePickupRestaurant(restaurant)
            state = state.copy(selectedRestaurant = restaurant)
        }
    }

    /**
     * An explicit closed flag always wins. SPECIAL carts skip the schedule check entirely. Other
     * carts are checked against the stored schedule list at the current moment.
     */
    private fun isRestaurantClosed(selectedRestaurant: Restaurant): Boolean {
        val scheduleList = addressStorage.restaurantScheduleList
        return if (selectedRestaurant.closed == true) true
        else if (state.cartType != CartType.SPECIAL) {
            restaurantCloseTimeMapper.isRestaurantClosed(
                selectedRestaurant,
                scheduleList,
                Date()
            )
        } else {
            false
        }
    }

    fun updateFirstStateLoadingValue(value: Boolean) {
        state = state.copy(isFirstStateLoaded = value)
    }

    /**
     * For REGULAR carts, choosing ASAP clears the stored delivery time. Turning ASAP off stores
     * whatever delivery time is currently in state.
     */
    fun updateAsapState(value: Boolean) {
        state = state.copy(isAsapSelected = value)
        if (state.cartType == CartType.REGULAR) {
            storeDeliveryTypeResult(if (value) null else state.deliveryTimeResult)
        }
    }

    /**
     * REGULAR uses the restaurant's takeaway intervals after the preparation cutoff, and SPECIAL
     * generates intervals from the special category. Every other cart type gets none. The result
     * is then trimmed by dish availability.
     */
    private fun updateIntervals(selectedRestaurant: Restaurant) {
        val rawIntervals = when(state.cartType) {
            CartType.REGULAR -> {
                filterRestaurantIntervalsByDeliveryTime(selectedRestaurant)
            }
            CartType.SPECIAL -> {
                generateIntervalsForSpecialMenu(selectedRestaurant)
            }
            else -> emptyList()
        }
        state = state.copy(
            intervals = filterIntervalsByDishAvailable(rawIntervals),
        )
    }

    private fun filterRestaurantIntervalsByDeliveryTime(
        selectedRestaurant: Restaurant
    ): List<IntervalResponse> {
        // A missing deliveryTime counts as zero minutes, so the cutoff becomes the current moment.
        val deliveryTimeMinutes = selectedRestaurant.deliveryTime?.minutes ?: 0
        val dtf = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")
        // Cutoff example: at 12:00 with a 20-minute deliveryTime the cutoff is 12:20. A 12:20 slot
        // is dropped because isAfter is strict, while a 12:30 slot is kept.
        val now = LocalDateTime.now().plusMinutes(deliveryTimeMinutes.toLong())
        return selectedRestaurant.intervals?.takeaway?.map { intervalResponse ->
            val correctIntervals = intervalResponse.intervals
                .filter { interval ->
                    val dateTimeString =  "${intervalResponse.date} ${interval.actualData}"
                    // The day's date and the slot's actualData are joined with a space and must
                    // match the formatter pattern. Anything unparseable yields null and is dropped
                    // by the == true check.
                    val dateTime = parseIntervalTime(dateTimeString, dtf)
                    dateTime?.isAfter(now) == true
                }
            // Days left with no remaining slot are removed entirely. A restaurant without takeaway
            // intervals yields an empty list.
            if (correctIntervals.isNotEmpty()) {
                IntervalResponse(
                    day = intervalResponse.day,
                    date = intervalResponse.date,
                    intervals = correctIntervals
                )
            } else {
                null
            }
        }?.filterNotNull() ?: emptyList()
    }

    /**
     * Any parse exception becomes null, so one malformed slot removes only itself rather than
     * aborting the whole list.
     */
    private fun parseIntervalTime(dateTimeStr: String, formatter: DateTimeFormatter): LocalDateTime? =
        try {
            LocalDateTime.parse(dateTimeStr, formatter)
        } catch (e: Exception) {
            null
        }

    /**
     * Returns no intervals when no special category id is set, or when that id is not among the
     * built filter categories.
     */
    private fun generateIntervalsForSpecialMenu(selectedRestaurant: Restaurant): List<IntervalResponse> {
        val specialCategoryId = state.specialCategoryId ?: return emptyList()
        val category = specialMenuCategoriesFilter
            .buildFilterCategories()
            .firstOrNull { it.id == specialCategoryId }
            ?: return emptyList()
        val event = specialMenuEventMapper.map(category, specialCategoryId, 0)
        return specialMenuIntervalGenerator.generateIntervals(
            restaurant = selectedRestaurant,
            model = event,
            deliveryType = DeliveryType.PICKUP,
        )
    }

    /**
     * ASAP is true only for a REGULAR cart with nothing stored. Other cart types always start with
     * ASAP off.
     */
    fun updateDeliveryTimeResultFromStorage() {
        val deliveryTimeResult = storageService.getDeliveryTimeResult(state.cartType)
        state = state.copy(
            deliveryTimeResult = deliveryTimeResult,
            isAsapSelected = state.cartType == CartType.REGULAR && deliveryTimeResult == null,
        )
    }

    /**
     * Snapshots the current intervals and delivery time, so call it after the intervals for the
     * selected restaurant are computed. The picker model stays until resetIntervalPickerModel
     * clears it.
     */
    fun updateIntervalPickerModel() {
        val requiredDeliveryTimeResult = state.deliveryTimeResult

        state = state.copy(
            intervalPickerModel = IntervalPickerModel(
                entities = state.intervals,
                deliveryType = DeliveryType.PICKUP,
                currentState = requiredDeliveryTimeResult,
                shouldAddAsapItem = false,
                restaurant = null,
            )
        )
    }

    fun resetIntervalPickerModel() {
        state = state.copy(
            intervalPickerModel = null,
        )
    }

    /**
     * Pickup info is persisted on every visibility change, whether the map is being shown or
     * hidden.
     */
    fun updateMapScreenVisibility(value: Boolean) {
        storePickupInfo()
        state = state.copy(showMap = value)
    }

    /**
     * Stores only the restaurant and its id per cart type. Delivery type and delivery time are
     * written by storePickupInfo.
     */
    private fun savePickupRestaurant(selectedRestaurant: Restaurant) {
        when (state.cartType) {
            CartType.REGULAR -> {
                addressStorage.pickupRestaurant = selectedRestaurant
                addressStorage.preferredRestaurantId = selectedRestaurant.pk
            }
            CartType.BEZ_TARELOK -> {
                bezTarelokStorage.pickupRestaurant = selectedRestaurant
                bezTarelokStorage.preferredRestaurantId = selectedRestaurant.pk
            }
            CartType.SPECIAL -> {
                specialMenuStorage.preferredRestaurant = selectedRestaurant
                specialMenuStorage.preferredRestaurantId = selectedRestaurant.pk
            }
            else -> Unit
        }
    }

    /**
     * BEZ_TARELOK and other cart types have no time validation, so their stored time is kept as
     * is.
     */
    fun checkSelectedDeliveryTime(selectedRestaurant: Restaurant) {
        when (state.cartType) {
            CartType.REGULAR -> checkRegularDeliveryTimeResult(selectedRestaurant)
            CartType.SPECIAL -> checkSpecialMenuDeliveryTimeResult(selectedRestaurant)
            else -> Unit
        }
    }

    /**
     * Rebuilds the takeaway intervals without dish-availability trimming and checks whether the
     * chosen time is among them. If it is missing, the choice falls back to ASAP. Nothing happens
     * when no time is chosen.
     */
    private fun checkRegularDeliveryTimeResult(selectedRestaurant: Restaurant) {
        state.deliveryTimeResult?.let { deliveryTimeResult ->
            val pickupIntervals = filterRestaurantIntervalsByDeliveryTime(selectedRestaurant)
            val isDeliveryTimeResultInPickupIntervals =
                preCheckUseCase.isIntervalInList(pickupIntervals, deliveryTimeResult)
            if (!isDeliveryTimeResultInPickupIntervals) {
                // If user choose interval from restaurant which don't contain this interval he should choose ASAP
                state = state.copy(
                    deliveryTimeResult = null,
                    isAsapSelected = true,
                )
            }
        }
    }

    /**
     * When the chosen time is not among the special menu's generated intervals, it is cleared.
     * ASAP stays off, matching how SPECIAL carts are loaded.
     */
    private fun checkSpecialMenuDeliveryTimeResult(selectedRestaurant: Restaurant) {
        state.deliveryTimeResult?.let { currentResult ->
            val intervals = generateIntervalsForSpecialMenu(selectedRestaurant)
            val valid = specialMenuIntervalGenerator.isIntervalValid(intervals, currentResult)
            if (!valid) {
                // Pickup interval not found in new intervals, reset selected time
                state = state.copy(
                    deliveryTimeResult = null,
                    isAsapSelected = false,
                )
            }
        }
    }

    fun updateDeliveryTimeResult(deliveryTimeResult: DeliveryTimeResult? = null) {
        // Update from app after user choose delivery interval (for common and exact delivery)
        // Update from storage after user set ASAP delivery
        val resultValue = deliveryTimeResult ?: storageService.getDeliveryTimeResult(state.cartType)
        // ASAP is derived the same way as in updateDeliveryTimeResultFromStorage, so an explicit
        // null argument and an empty storage give the same state.
        state = state.copy(
            deliveryTimeResult = resultValue,
            isAsapSelected = state.cartType == CartType.REGULAR && resultValue == null,
        )
    }

    /**
     * Applies only to REGULAR carts. If a pending dish interval exists, the first slot of the
     * first matching interval is stored and set as an exact time. The pending interval is cleared
     * afterwards whether or not a match was found, so this auto-selection happens once per
     * updateDishAvailableInterval call.
     */
    private fun setDishAvailableTimeInterval() {
        if (state.cartType == CartType.REGULAR) {
            state.temporaryDishAvailabilityInterval?.let { dishInterval ->
                intervalFilter.findFirstAvailableInterval(dishInterval, state.intervals)
                    ?.let { intervalResponse ->
                        val deliveryTime = intervalResponse.intervals.first().time
                        val deliveryTimeResult = ExactTime(
                            day = intervalResponse.day,
                            date = intervalResponse.date,
                            time = deliveryTime,
                            isAsap = false,
                        )
                        storeDeliveryTypeResult(deliveryTimeResult)
                        updateDeliveryTimeResult(deliveryTimeResult)
                    }
            }

            state = state.copy(temporaryDishAvailabilityInterval = null)
        }
    }

    /**
     * Does nothing without a selected restaurant. An ASAP choice is written as a null delivery
     * time. BEZ_TARELOK stores no delivery time at all, and REGULAR writes it to
     * createOrderStorage rather than addressStorage.
     */
    fun storePickupInfo() {
        val selectedRestaurant = state.selectedRestaurant ?: return

        when (state.cartType) {
            CartType.REGULAR -> {
                addressStorage.deliveryType = DeliveryType.PICKUP
                addressStorage.pickupRestaurant = selectedRestaurant
                addressStorage.preferredRestaurantId = selectedRestaurant.pk
                createOrderStorage.deliveryTimeResult = if (!state.isAsapSelected) {
                    state.deliveryTimeResult
                } else {
                    null
                }
            }
            CartType.BEZ_TARELOK -> {
                bezTarelokStorage.deliveryType = DeliveryType.PICKUP
                bezTarelokStorage.pickupRestaurant = selectedRestaurant
                bezTarelokStorage.preferredRestaurantId = selectedRestaurant.pk
            }
            CartType.SPECIAL -> {
                specialMenuStorage.deliveryType = DeliveryType.PICKUP
                specialMenuStorage.preferredRestaurant = selectedRestaurant
                specialMenuStorage.preferredRestaurantId = selectedRestaurant.pk
                specialMenuStorage.deliveryTimeResult = if (!state.isAsapSelected) {
                    state.deliveryTimeResult
                } else {
                    null
                }
            }
            else -> Unit
        }
    }

    private fun storeDeliveryTypeResult(deliveryTimeResult: DeliveryTimeResult?) {
        storageService.setDeliveryTimeResult(state.cartType, deliveryTimeResult)
    }

    /**
     * Both fields get the same value. The permanent one keeps trimming intervals on every later
     * selection, while the temporary one is consumed by the next setDishAvailableTimeInterval.
     */
    fun updateDishAvailableInterval(dishAvailableInterval: DishAvailableInterval) {
        state = state.copy(
            dishAvailableInterval = dishAvailableInterval,
            temporaryDishAvailabilityInterval = dishAvailableInterval
        )
    }

    /**
     * Trimming happens only when a dish interval is set and the dishDeliveryIntervalTrim setting
     * is on. A null result from the filter falls back to the untrimmed intervals.
     */
    private fun filterIntervalsByDishAvailable(
        intervals: List<IntervalResponse>,
    ): List<IntervalResponse> {
        state.dishAvailableInterval?.let { dishAvailableInterval ->
            if (settingStorage.dishDeliveryIntervalTrim) {
                return intervalFilter.filteringIntervalsByDishAvailability(
                    availableInterval = dishAvailableInterval,
                    intervals = intervals,
                ) ?: intervals
            }
        }
        return intervals
    }

    /**
     * Re-filters immediately with the current search text, so the visible list reflects the new
     * availability at once.
     */
    fun filterRestaurantsByDishAvailability(list: List<Int>) {
        state = state.copy(
            restaurantsByDishAvailability = list
        )
        filterRestaurants(state.searchString)
    }

    /**
     * Unlike availability, these ids are not applied until the next call that runs
     * filterRestaurants, such as a search or list update.
     */
    fun updateRestaurantFilterIds(list: List<Int>) {
        state = state.copy(
            restaurantFilterIds = list
        )
    }
}
