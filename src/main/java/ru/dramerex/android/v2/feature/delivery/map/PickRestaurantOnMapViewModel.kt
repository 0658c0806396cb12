/*
 * Runs a screen where the user picks a pickup restaurant on a dgis map and chooses a pickup time
 * for the current cart type. All screen data lives in one immutable PickRestaurantOnMapState held
 * in Compose state, and every method replaces it with a copy. provideMap binds the map once,
 * builds the object manager, places the camera, draws the restaurant markers and installs a tap
 * observer. A tap on a marker goes through savePickupRestaurant, which rebuilds the restaurant
 * card, markers, intervals, closed and takeaway flags and rechecks the chosen time. The cart type
 * (REGULAR, BEZ_TARELOK, SPECIAL) decides which restaurants are listed, where intervals come from,
 * and which storage savePickupInfo writes to.
 */
package ru.dramerex.android.v2.feature.delivery.map

import android.content.Context
import android.location.Location
import android.location.LocationManager
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import com.google.android.gms.location.LocationServices
import java.util.Date
import javax.inject.Inject
import ru.dramerex.android.core.android.sharedprefs.CreateOrderStorage
import ru.dramerex.android.core.gis.CustomLocationManager
import ru.dramerex.android.core.gis.GisController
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
import ru.dramerex.android.feature.delivery.type.presenter.DishIntervalFilter
import ru.dramerex.android.feature.restaurant.map.mapper.RestaurantMarkerMapper
import ru.dramerex.android.feature.restaurant.pick.mapper.RestaurantCloseTimeMapper
import ru.dramerex.android.feature.restaurant.pick.mapper.RestaurantMapper
import ru.dramerex.android.feature.specialmenu.delivery.type.presenter.SpecialMenuIntervalGenerator
import ru.dramerex.android.feature.specialmenu.event.mapper.SpecialMenuEventMapper
import ru.dramerex.android.service.dto.Restaurant
import ru.dramerex.android.service.dto.search.DishAvailableInterval
import ru.dramerex.android.v2.feature.dashboard.menu.usecase.PreCheckUseCase
import ru.dramerex.android.v2.feature.specialmenu.filter.SpecialMenuCategoriesFilter
import ru.alneria.sdk.Duration
import ru.alneria.sdk.ScreenDistance
import ru.alneria.sdk.ScreenPoint
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.map.CameraPosition
import ru.alneria.sdk.map.Map
import ru.alneria.sdk.map.MapObjectManager
import ru.alneria.sdk.map.MapView
import ru.alneria.sdk.map.Marker
import ru.alneria.sdk.map.MyLocationMapObjectSource
import ru.alneria.sdk.map.TouchEventsObserver
import ru.alneria.sdk.map.Zoom
import ru.alneria.sdk.positioning.registerPlatformLocationSource

class PickRestaurantOnMapViewModel @Inject constructor(
    private val gisController: GisController,
    private val customLocationManager: CustomLocationManager,
    private val addressStorage: AddressStorage,
    private val restaurantMarkerMapper: RestaurantMarkerMapper,
    private val restaurantMapper: RestaurantMapper,
    private val storageService: StorageService,
    private val bezTarelokStorage: BezTarelokStorage,
    private val specialMenuStorage: SpecialMenuStorage,
    private val restaurantCloseTimeMapper: RestaurantCloseTimeMapper,
    private val preCheckUseCase: PreCheckUseCase,
    private val createOrderStorage: CreateOrderStorage,
    private val specialMenuCategoriesFilter: SpecialMenuCategoriesFilter,
    private val specialMenuEventMapper: SpecialMenuEventMapper,
    private val specialMenuIntervalGenerator: SpecialMenuIntervalGenerator,
    private val settingStorage: SettingStorage,
    private val intervalFilter: DishIntervalFilter
) : ViewModel() {
    /**
     * Compose-observable screen state; methods that assign it several times read the newest value
     * after each assignment, so the order of assignments inside a method matters.
     */
    var state by mutableStateOf(PickRestaurantOnMapState())
    /**
     * Non-null only from the first map callback in provideMap until onDestroy; its null check
     * makes the one-time map setup run once.
     */
    private var mapObjectManager: MapObjectManager? = null
    private val moscowCenter = GeoPoint(55.751244, 37.618423)

    /**
     * Created at construction from the gisController context and added to the map in provideMap,
     * which puts the user's location layer on the map.
     */
    val source = MyLocationMapObjectSource(gisController.context)

    /**
     * Set from outside this class and closed in onDestroy when it is non-null.
     */
    var connection: AutoCloseable? = null

    /**
     * Hands customLocationManager to the SDK as its platform location source, so the SDK takes
     * device positions from it.
     */
    fun registerPlatformLocationSource() {
        registerPlatformLocationSource(gisController.context, customLocationManager)
    }

    fun onDestroy() {
        mapObjectManager = null
        state = state.copy(map = null)
        connection?.close()
    }

    fun updateCartType(value: CartType) {
        state = state.copy(cartType = value)
    }

    fun provideMap(context: Context, mapView: MapView) {
        // Once a map is stored in state, later calls return at once; before the async callback has
        // fired, a second call would still register another callback.
        if (state.map != null) return

        mapView.getMapAsync { map ->
            state = state.copy(map = map)
            // The manager must exist before populateRestaurants, which draws through it with a
            // safe call; showCenter gives a fallback camera that updateLocation may then replace.
            if (mapObjectManager == null) {
                mapObjectManager = MapObjectManager(map)
                showCenter(map)
                populateRestaurants()
                map.addSource(source)
                updateLocation(context)
            }
            // The tap observer is installed on every map callback, outside the one-time setup
            // block.
            mapView.setTouchEventsObserver(object : TouchEventsObserver {
                override fun onTap(point: ScreenPoint) {
                    // Looks up objects rendered within 5 screen-distance units of the tap; only
                    // the first hit is examined, and non-marker hits are ignored.
                    map.getRenderedObjects(point, ScreenDistance(5f)).onResult { list ->
                        if (list.isNotEmpty()) {
                            val mapObject = list[0].item.item
                            if (mapObject is Marker) {
                                // The cast assumes every Marker on this map carries a Restaurant
                                // as its userData.
                                val restaurant = mapObject.userData as Restaurant
                                onRestaurantMarkerClicked(restaurant)
                            }
                        }
                    }
                }
            })
        }
    }

    private fun populateRestaurants() {
        // Restaurants pass only if they match the cart type, have isShownInList exactly true (null
        // is dropped) and match the id filter. An empty id list means no restriction; for example,
        // ids [3, 7] keep only pk 3 and pk 7.
        val restaurants = filterRestaurantsByCart()
            .filter { it.isShownInList == true }
            .filter {
                state.filteredRestaurantIds.isEmpty() || state.filteredRestaurantIds.contains(it.pk)
            }

        val markers = restaurants.map { restaurant ->
            val selectedRestaurantId = state.selectedRestaurant?.pk
            val marker = restaurantMarkerMapper.map(restaurant, selectedRestaurantId)
            Marker(marker.markerOptions)
        }

        // Replaces the previous markers with the new ones. With no manager, before the map is
        // ready or after onDestroy, nothing is drawn, but state.markers is still updated.
        mapObjectManager?.removeAndAddObjects(state.markers, markers)

        state = state.copy(markers = markers)
    }

    /**
     * REGULAR excludes bez-tarelok restaurants and BEZ_TARELOK keeps only them; SPECIAL and any
     * other type get the full list.
     */
    private fun filterRestaurantsByCart(): List<Restaurant> = when (state.cartType) {
        CartType.REGULAR -> addressStorage.restaurantsList.filter { !it.isBezTarelok }
        CartType.BEZ_TARELOK -> addressStorage.restaurantsList.filter { it.isBezTarelok }
        CartType.SPECIAL -> addressStorage.restaurantsList
        else -> addressStorage.restaurantsList
    }

    /**
     * Checks only the GPS provider; other location providers are not considered.
     */
    fun checkGPSEnable(context: Context): Boolean {
        val lm = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    /**
     * Does nothing until the map is ready. A null last location centers the camera on
     * moscowCenter; a failed task or a thrown exception shows the selected restaurant if there is
     * one, and moscowCenter otherwise.
     */
    fun updateLocation(context: Context) {
        val map = state.map ?: return
        try {
            val fusedLocationProviderClient =
                LocationServices.getFusedLocationProviderClient(context)
            fusedLocationProviderClient.lastLocation
                .addOnSuccessListener { location: Location? ->
                    when (location) {
                        null -> showCenter(map)

                        else -> onLocationReceived(location, map)
                    }
                }
                .addOnFailureListener {
                    state.selectedRestaurant?.let {
                        showRestaurantPosition(it, map)
                    } ?: showCenter(map)
                }
        } catch (throwable: Throwable) {
            state.selectedRestaurant?.let {
                showRestaurantPosition(it, map)
            } ?: showCenter(map)
        }
    }

    /**
     * With no selection the camera moves to the device location at the current zoom; with a
     * selection the restaurant takes priority. The location is stored either way, so later calls
     * to restaurantMapper receive it.
     */
    private fun onLocationReceived(location: Location, map: Map) {
        when (state.selectedRestaurant) {
            null -> map.camera.move(
                CameraPosition(
                    point = GeoPoint(
                        latitude = location.latitude,
                        longitude = location.longitude
                    ),
                    zoom = Zoom(getCurrentZoomValue())
                )
            )

            else -> state.selectedRestaurant?.let { showRestaurantPosition(it, map) }
        }

        state = state.copy(myLocation = location)
    }

    private fun showRestaurantPosition(restaurant: Restaurant, map: Map) {
        val position = CameraPosition(
            point = GeoPoint(restaurant.lat.toDouble(), restaurant.lon.toDouble()),
            zoom = Zoom(getCurrentZoomValue())
        )
        // Zero duration makes the camera jump without animation, unlike the move in
        // onLocationReceived.
        map.camera.move(position, Duration.ofMilliseconds(0))
    }

    private fun showCenter(map: Map) {
        val center = CameraPosition(
            point = moscowCenter,
            zoom = Zoom(getCurrentZoomValue())
        )
        map.camera.move(center, Duration.ofMilliseconds(0))
    }

    fun onRestaurantMarkerClicked(restaurant: Restaurant) {
        savePickupRestaurant(restaurant)
    }

    /**
     * The card is built first, then the selection is stored so that populateRestaurants sees the
     * new selected id when it rebuilds markers. The interval and flag updates follow, and the
     * delivery-time check runs last.
     */
    private fun savePickupRestaurant(restaurant: Restaurant) {
        updateSelectedRestaurantItem(restaurant)
        state = state.copy(selectedRestaurant = restaurant)

        populateRestaurants()

        updateIntervals(restaurant)
        updateSelectedRestaurantClosedValue(restaurant)
        updateIsAvailableForTakeawayValue(restaurant)
        checkSelectedDeliveryTime(restaurant)
    }

    /**
     * Storage is chosen by cart type; an unknown type yields null and clears the selection. Unlike
     * a marker tap, this path neither redraws markers nor checks the stored delivery time.
     */
    fun updateSelectedRestaurantFromStorage() {
        val restaurant = when (state.cartType) {
            CartType.REGULAR -> addressStorage.pickupRestaurant
            CartType.BEZ_TARELOK -> bezTarelokStorage.pickupRestaurant
            CartType.SPECIAL -> specialMenuStorage.preferredRestaurant
            else -> null
        }

        // These helpers run while the previous selectedRestaurant is still in state; the new one
        // is assigned only afterwards.
        restaurant?.let {
            updateSelectedRestaurantItem(it)
            updateIntervals(it)
            updateSelectedRestaurantClosedValue(it)
            updateIsAvailableForTakeawayValue(it)
        }

        state = state.copy(selectedRestaurant = restaurant)
    }

    /**
     * Passes state.myLocation, which stays null until a location has arrived, so the card depends
     * on whether the location came first.
     */
    private fun updateSelectedRestaurantItem(selectedRestaurant: Restaurant) {
        val selectedRestaurantItem = restaurantMapper.map(
            restaurant = selectedRestaurant,
            cartType = state.cartType,
            location = state.myLocation
        )
        state = state.copy(selectedRestaurantItem = selectedRestaurantItem)
    }

    fun updateAsapState(value: Boolean) {
        state = state.copy(isAsapSelected = value)
    }

    /**
     * Takes a snapshot of the current intervals and time result; it must be rebuilt after either
     * changes, and resetIntervalPickerModel clears it to null.
     */
    fun updateIntervalPickerModel() {
        state = state.copy(
            intervalPickerModel = IntervalPickerModel(
                entities = state.intervals,
                deliveryType = DeliveryType.PICKUP,
                currentState = state.deliveryTimeResult
            )
        )
    }

    fun resetIntervalPickerModel() {
        state = state.copy(intervalPickerModel = null)
    }

    /**
     * Falls back to zoom 11 when there is no map, camera or zoom, or when the zoom reads 0f. For
     * example, an unset camera at 0f yields 11f, while 14.5f is returned unchanged.
     */
    private fun getCurrentZoomValue(): Float {
        var value = state.map?.camera?.position?.zoom?.value ?: 11f
        if (value == 0f) {
            value = 11f
        }
        return value
    }

    /**
     * Subtracts 20dp only when the height exceeds 20dp: 100dp becomes 80dp, while 20dp and 15dp
     * are kept as they are.
     */
    fun updateOrderTimeSelectorHeight(height: Dp) {
        val delta = 20.dp
        val res = if (height > delta) height - delta else height
        state = state.copy(orderTimeSelectorHeight = res)
    }

    /**
     * BEZ_TARELOK and other types leave state.intervals as it was, possibly from the previously
     * selected restaurant.
     */
    private fun updateIntervals(restaurant: Restaurant) {
        when (state.cartType) {
            CartType.REGULAR -> updateIntervalFromRestaurant(restaurant)
            CartType.SPECIAL -> updateIntervalsForSpecialMenu(restaurant)
            else -> {
                // no-op
            }
        }
    }

    private fun updateIntervalFromRestaurant(restaurant: Restaurant) {
        // When the restaurant has no takeaway intervals, state.intervals is cleared.
        restaurant.intervals?.takeaway?.let { list ->
            state = state.copy(
                intervals = filterIntervalsByDishAvailable(list)
            )
        } ?: run { state = state.copy(intervals = emptyList()) }
    }

    private fun updateIntervalsForSpecialMenu(restaurant: Restaurant) {
        val list = generateIntervalsForSpecialMenu(restaurant)
        state = state.copy(
            intervals = list
        )
    }

    /**
     * Returns an empty list when no special category is set or when the category is not among the
     * built filter categories.
     */
    private fun generateIntervalsForSpecialMenu(restaurant: Restaurant): List<IntervalResponse> {
        val specialCategoryId = state.specialCategoryId ?: return emptyList()

        val specialEvent = specialMenuCategoriesFilter
            .buildFilterCategories()
            .firstOrNull { it.id == specialCategoryId }
            ?.let { specialMenuEventMapper.map(it, specialCategoryId, 0) }
            ?: return emptyList()

        return specialMenuIntervalGenerator.generateIntervals(
            restaurant = restaurant,
            model = specialEvent,
            deliveryType = DeliveryType.PICKUP
        )
    }

    /**
     * An explicit argument wins over the stored result for the cart type. ASAP is selected only
     * for REGULAR carts with no result, so a SPECIAL cart with no result gets isAsapSelected
     * false.
     */
    fun updateDeliveryTimeResult(deliveryTimeResult: DeliveryTimeResult? = null) {
        val result = deliveryTimeResult ?: storageService.getDeliveryTimeResult(state.cartType)
        val isAsap = state.cartType == CartType.REGULAR && result == null

        state = state.copy(
            deliveryTimeResult = result,
            isAsapSelected = isAsap
        )
    }

    /**
     * An explicit closed flag always wins. Otherwise non-SPECIAL carts are checked against the
     * stored schedule at the current time, and SPECIAL carts count as open.
     */
    private fun updateSelectedRestaurantClosedValue(restaurant: Restaurant) {
        val schedule = addressStorage.restaurantScheduleList

        val isClosed = when {
            restaurant.closed == true -> true
            state.cartType != CartType.SPECIAL ->
                restaurantCloseTimeMapper.isRestaurantClosed(
                    restaurant = restaurant,
                    schedule = schedule,
                    date = Date()
                )

            else -> false
        }

        state = state.copy(isSelectedRestaurantClosed = isClosed)
    }

    private fun updateIsAvailableForTakeawayValue(restaurant: Restaurant) {
        // A missing value is treated as available for takeaway.
        val value = restaurant.isAvailableForTakeaway ?: true

        state = state.copy(isAvailableForTakeaway = value)
    }

    private fun checkSelectedDeliveryTime(selectedRestaurant: Restaurant) {
        when (state.cartType) {
            CartType.REGULAR -> checkRegularDeliveryTimeResult(selectedRestaurant)
            CartType.SPECIAL -> checkSpecialMenuDeliveryTimeResult(selectedRestaurant)
            else -> {
                // no-op
            }
        }
    }

    /**
     * Validates against the restaurant's raw takeaway intervals, not the dish-filtered
     * state.intervals. An invalid time is cleared and the screen switches to ASAP; with no stored
     * time there is nothing to check.
     */
    private fun checkRegularDeliveryTimeResult(selectedRestaurant: Restaurant) {
        state.deliveryTimeResult ?: return
        val intervals = selectedRestaurant.intervals?.takeaway ?: emptyList()
        val validInterval = preCheckUseCase.isIntervalInList(intervals, state.deliveryTimeResult!!)

        if (!validInterval) {
            state = state.copy(deliveryTimeResult = null, isAsapSelected = true)
        }
    }

    /**
     * Validates against a freshly generated special-menu list; an invalid time is cleared, but
     * isAsapSelected is left unchanged.
     */
    private fun checkSpecialMenuDeliveryTimeResult(selectedRestaurant: Restaurant) {
        state.deliveryTimeResult ?: return
        val list = generateIntervalsForSpecialMenu(selectedRestaurant)
        val validInterval =
            specialMenuIntervalGenerator.isIntervalValid(list, state.deliveryTimeResult!!)

        if (validInterval.not()) {
            state = state.copy(deliveryTimeResult = null)
        }
    }

    /**
     * Returns silently with no selection or when the selection is closed. Each cart type writes to
     * its own storage, ASAP writes a null time, and BEZ_TARELOK stores no time at all.
     */
    fun savePickupInfo() {
        if (state.selectedRestaurant == null || state.isSelectedRestaurantClosed) return
        when (state.cartType) {
            CartType.REGULAR -> {
                addressStorage.deliveryType = DeliveryType.PICKUP
                addressStorage.pickupRestaurant = state.selectedRestaurant
                addressStorage.preferredRestaurantId = state.selectedRestaurant?.pk
                createOrderStorage.deliveryTimeResult =
                    if (state.isAsapSelected.not()) state.deliveryTimeResult else null
            }

            CartType.BEZ_TARELOK -> {
                bezTarelokStorage.deliveryType = DeliveryType.PICKUP
                bezTarelokStorage.pickupRestaurant = state.selectedRestaurant
                bezTarelokStorage.preferredRestaurantId = state.selectedRestaurant?.pk
            }

            CartType.SPECIAL -> {
                specialMenuStorage.deliveryType = DeliveryType.PICKUP
                specialMenuStorage.preferredRestaurant = state.selectedRestaurant
                specialMenuStorage.preferredRestaurantId = state.selectedRestaurant?.pk
                specialMenuStorage.deliveryTimeResult =
                    if (state.isAsapSelected.not()) state.deliveryTimeResult else null
            }

            else -> {
                // no-op
            }
        }
    }

    fun updateSpecialCategoryId(id: Int) {
        state = state.copy(specialCategoryId = id)
    }

    /**
     * Read by filterIntervalsByDishAvailable, so it must be set before a restaurant is selected to
     * affect that restaurant's intervals.
     */
    fun updateDishAvailableInterval(dishAvailableInterval: DishAvailableInterval) {
        state = state.copy(dishAvailableInterval = dishAvailableInterval)
    }

    /**
     * Takes effect the next time populateRestaurants runs, which happens on map setup or on a
     * marker selection.
     */
    fun updateFilteredRestaurantIds(list: List<Int>) {
        state = state.copy(filteredRestaurantIds = list)
    }

    /**
     * Trims only when a dish interval is set and the dishDeliveryIntervalTrim setting is on; a
     * null result from the filter falls back to the untrimmed list.
     */
    private fun filterIntervalsByDishAvailable(intervals: List<IntervalResponse>): List<IntervalResponse> {
        return if (state.dishAvailableInterval != null && settingStorage.dishDeliveryIntervalTrim) {
            intervalFilter.filteringIntervalsByDishAvailability(
                state.dishAvailableInterval!!,
                intervals
            ) ?: intervals
        } else {
            intervals
        }
    }
}
