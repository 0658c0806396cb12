/*
 * Backs a bottom sheet where the user picks a delivery address or a pickup restaurant, keeping all
 * screen data in one Compose state object that each method replaces through copy. Saved addresses
 * come from the profile interactor. Restaurants come from address storage, get distances once a
 * device location is known, and a search string filters them into a separate result list. A map,
 * when shown, is set up once per map instance with markers, a camera position, a my-location
 * source and a tap handler that selects a restaurant from its marker. Chosen addresses and
 * restaurants go to the order presets interactor.
 */
package ru.dramerex.android.v2.feature.order.preset.delivery

import android.content.Context
import android.location.Location
import android.location.LocationManager

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.android.gms.location.LocationServices

import javax.inject.Inject

import kotlinx.coroutines.launch

import ru.dramerex.android.core.gis.CustomLocationManager
import ru.dramerex.android.core.gis.GisController
import ru.dramerex.android.core.storage.address.AddressStorage
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.feature.address.pick.mapper.AddressStringFormatter
import ru.dramerex.android.feature.restaurant.list.mapper.RestaurantDistanceMapper
import ru.dramerex.android.feature.restaurant.list.mapper.RestaurantLocationMapper
import ru.dramerex.android.feature.restaurant.map.mapper.RestaurantMarkerMapper
import ru.dramerex.android.feature.restaurant.pick.mapper.RestaurantMapper
import ru.dramerex.android.service.dto.Restaurant
import ru.dramerex.android.v2.core.android.errorhandler.ComposeErrorHandler
import ru.dramerex.android.v2.core.android.errorhandler.ErrorListener
import ru.dramerex.android.v2.state.OrderPresetsInteractor
import ru.dramerex.android.v2.state.ProfileInteractor
import ru.alneria.sdk.ScreenDistance
import ru.alneria.sdk.ScreenPoint
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.map.CameraPosition
import ru.alneria.sdk.map.Map
import ru.alneria.sdk.map.MapObjectManager
import ru.alneria.sdk.map.MapView
import ru.alneria.sdk.map.Marker
import ru.alneria.sdk.map.MyLocationMapObjectSource
import ru.alneria.sdk.map.RenderedObjectInfo
import ru.alneria.sdk.map.TouchEventsObserver
import ru.alneria.sdk.map.Zoom

class OrderPresetDeliverySelectionBottomSheetViewModel @Inject constructor(
    private val errorHandler: ComposeErrorHandler,
    private val addressStringFormatter: AddressStringFormatter,
    private val orderPresetsInteractor: OrderPresetsInteractor,
    private val addressStorage: AddressStorage,
    private val restaurantMapper: RestaurantMapper,
    private val distanceMapper: RestaurantDistanceMapper,
    private val locationTextMapper: RestaurantLocationMapper,
    private val gisController: GisController,
    private val restaurantMarkerMapper: RestaurantMarkerMapper,
    private val customLocationManager: CustomLocationManager,
    private val profileInteractor: ProfileInteractor
) : ViewModel(), ErrorListener {

    /**
     * My-location map source, attached to the map in provideMap only when that map is first set
     * up.
     */
    val source = MyLocationMapObjectSource(gisController.context)

    /**
     * Marker manager for the current map. It is null until provideMap sets up a map, and it is
     * cleared again when the map is reopened or on destroy.
     */
    private var mapObjectManager: MapObjectManager? = null
    /**
     * Point the camera falls back to when no device location can be had.
     */
    private val moscowCenter = GeoPoint(55.751244, 37.618423)

    var state by mutableStateOf(OrderPresetDeliverySelectionBottomSheetState())

    /**
     * Registers this view model so that errors passed to errorHandler.handleError come back
     * through onError into state.errorMessage.
     */
    init {
        errorHandler.setErrorListener(this)
    }

    override fun onError(message: String) {
        state = state.copy(error = message)
    }

    fun onErrorDialogDismissed() {
        state = state.copy(error = null)
    }

    fun updateLoading(value: Boolean) {
        state = state.copy(isLoading = value)
    }

    /**
     * Builds a fresh state that keeps only the delivery type, so addresses, restaurants, search,
     * location, map and markers all return to their defaults.
     */
    fun resetState(deliveryType: DeliveryType) {
        state = OrderPresetDeliverySelectionBottomSheetState(
            deliveryType = deliveryType
        )
    }

    fun onDeliveryTypeChanged(deliveryType: DeliveryType) {
        state = state.copy(deliveryType = deliveryType)
    }

    /**
     * Loading starts inside runCatching. Whether the call succeeds or fails, loading is turned off
     * afterwards and isAddressesLoaded is set, so a failed fetch still counts as loaded, with its
     * error shown through onError.
     */
    fun refreshAddresses() {
        viewModelScope.launch {
            runCatching {
                updateLoading(true)
                profileInteractor.getAddressList()
            }.onSuccess { list ->
                state = state.copy(addresses = list.map {
                    OrderPresetAddressItem(
                        address = it,
                        name = addressStringFormatter.format(
                            addressDto = it
                        )
                    )
                })
            }.onFailure { error ->
                errorHandler.handleError(error)
            }
            state = state.copy(isLoading = false, isAddressesLoaded = true)
        }
    }

    /**
     * Only forwards the address id given by the caller; state is left unchanged.
     */
    fun onAddressClicked(address: Int) {
        orderPresetsInteractor.onAddressSelected(address)
    }

    /**
     * Keeps only restaurants whose isShownInList is exactly true, so null counts as hidden. It
     * maps them with the regular cart type and the optional location, then sorts them by distance
     * in ascending order. It reapplies the search afterwards so the search results match the new
     * list.
     */
    fun updateRestaurants(location: Location? = null) {
        val restaurantItems = addressStorage.restaurantsList
            .filter { it.isShownInList == true }
            .map { restaurantMapper.map(it, cartType = CartType.REGULAR, location = location) }
            .sortedBy { it.distance }

        state = state.copy(
            isRestaurantListLoaded = true,
            restaurantItems = restaurantItems
        )
        filterRestaurants()
    }

    /**
     * Matching ignores case, on the name or on the address. A null address never matches. An empty
     * search string matches every item, because contains("") is true. For example, "ар" keeps an
     * item named "Арбат".
     */
    private fun filterRestaurants() {
        val searchString = state.restaurantSearchString
        val items = state.restaurantItems.filter {
            it.restaurantName.contains(state.restaurantSearchString, true)
                    || it.address?.contains(searchString, true) == true
        }

        state = state.copy(
            filteredItems = items
        )
    }

    fun onRestaurantSearchStringChanged(value: String) {
        state = state.copy(
            restaurantSearchString = value
        )
        filterRestaurants()
    }

    fun onRestaurantSelected(restaurant: Restaurant) {
        orderPresetsInteractor.onPickupRestaurantSelected(restaurant)
    }

    /**
     * Reads the fused provider's last known location. With a location, it either builds the list
     * with distances or updates the distances on the existing items, stores the location and moves
     * the camera to it. Without one, it builds the list without distances and shows the fallback
     * point if a map is present. Anything thrown while setting up the request takes the same
     * fallback.
     */
    fun updateLocation(context: Context, buildRestaurantList: Boolean = false) {
        try {
            val locationClient = LocationServices.getFusedLocationProviderClient(context)
            locationClient.lastLocation
                .addOnSuccessListener { location: Location? ->
                    if (location != null) {
                        if (buildRestaurantList) updateRestaurants(location) else
                            updateDistance(location)
                        state = state.copy(location = location)
                        onLocationReceived(location)
                    } else {
                        updateRestaurants()
                        state.map?.let { showCenter(it) }
                    }
                }
        } catch (e: Throwable) {
            updateRestaurants()
            state.map?.let { showCenter(it) }
        }
    }

    /**
     * Moves the camera again to the stored location. It does nothing if no location has been
     * received.
     */
    fun checkLocation() {
        state.location?.let { location ->
            onLocationReceived(location)
        }
    }

    /**
     * Recomputes each item's distance text from its restaurant and the new location, then sorts
     * again and reapplies the search filter.
     */
    private fun updateDistance(location: Location) {
        val items = state.restaurantItems.map {
            val distance = distanceMapper.map(it.restaurant, location)
            it.copy(
                distance = distance,
                distanceStr = locationTextMapper.map(distance)
            )
        }.sortedBy { item ->
            item.distance
        }

        state = state.copy(
            restaurantItems = items
        )

        filterRestaurants()
    }

    /**
     * Clearing both the map and the manager lets the next provideMap call set up the newly shown
     * map view from scratch.
     */
    fun onMapIconClicked() {
        mapObjectManager = null
        state = state.copy(isMapViewVisible = true, map = null)
    }

    fun onBackButtonClicked() {
        state = state.copy(isMapViewVisible = false)
    }

    /**
     * Registers customLocationManager as the platform location source for the map SDK.
     */
    fun registerPlatformLocationSource() {
        ru.alneria.sdk.positioning.registerPlatformLocationSource(
            gisController.context,
            customLocationManager
        )
    }

    /**
     * Keeps the current zoom, as given by currentZoomValue, and only moves the camera point.
     * Nothing happens while no map is in state.
     */
    private fun onLocationReceived(location: Location) {
        state.map?.camera?.move(
            CameraPosition(
                point = GeoPoint(
                    latitude = location.latitude,
                    longitude = location.longitude,
                ),
                zoom = Zoom(currentZoomValue)
            )
        )
    }

    fun onDestroy() {
        mapObjectManager = null
    }

    /**
     * Checks only the GPS provider, so a location from the network provider alone still reports
     * false here.
     */
    fun checkGPSEnable(context: Context): Boolean {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    private fun showCenter(map: Map) {
        map.camera.move(
            position = CameraPosition(
                point = moscowCenter,
                zoom = Zoom(currentZoomValue)
            )
        )
    }

    /**
     * Runs only while state holds no map, so repeated calls for the same map are ignored.
     */
    fun provideMap(context: Context, mapView: MapView) {
        // Если карта еще не передана в стейт, устанавливаем свою
        if (state.map == null) {
            mapView.getMapAsync { map ->
                state = state.copy(map = map)

                // Markers, the fallback center, the location source and a location request are set
                // up once per manager. showCenter runs before updateLocation, which may later move
                // the camera to the real location.
                if (mapObjectManager == null) {
                    mapObjectManager = MapObjectManager(map)

                    populateRestaurantsOnMap()
                    showCenter(map)
                    map.addSource(source)
                    updateLocation(context)
                }
                // A tap looks for rendered objects within 5 screen units of the point and uses
                // only the first one. If that object is a Marker, its userData is read as a
                // Restaurant and becomes the map selection.
                mapView.setTouchEventsObserver(object : TouchEventsObserver {
                    override fun onTap(point: ScreenPoint) {
                        map.getRenderedObjects(point, ScreenDistance(5f))
                            .onResult { value: MutableList<RenderedObjectInfo> ->
                                if (value.isNotEmpty()) {
                                    val item = value[0].item
                                    val marker = item.item
                                    if (marker is Marker) {
                                        val restaurant = marker.userData as Restaurant
                                        onRestaurantMarkerClicked(restaurant)
                                    }
                                }
                            }

                    }
                })
            }
        }
    }

    /**
     * Uses the same isShownInList filter as the list. It removes the previously stored markers and
     * adds the new ones in a single call, then stores the new set so the next call can replace it.
     * With no manager, only state is updated.
     */
    private fun populateRestaurantsOnMap() {
        val markers = addressStorage.restaurantsList
            .filter { it.isShownInList == true }
            .map { restaurantMarkerMapper.map(it, null) }
            .map { Marker(it.markerOptions) }
        mapObjectManager?.removeAndAddObjects(state.markers, markers)
        state = state.copy(markers = markers)
    }

    /**
     * Mapped without a location, so the selected model carries no distance from the device.
     */
    private fun onRestaurantMarkerClicked(restaurant: Restaurant) {
        val restaurantModel = restaurantMapper.map(restaurant = restaurant, cartType = CartType.REGULAR)
        state = state.copy(selectedOnMapRestaurant = restaurantModel)
    }

    /**
     * Does nothing until a marker has been tapped.
     */
    fun onSelectRestaurantOnMapClicked() {
        state.selectedOnMapRestaurant?.restaurant?.let {
            orderPresetsInteractor.onPickupRestaurantSelected(it)
        }
    }

    /**
     * Reads the camera's current zoom and falls back to 11 when there is no map or the zoom is
     * below 1. For example, 0.5 gives 11 and 14.2 stays 14.2.
     */
    private val currentZoomValue: Float
        get() {
            var currentZoom = state.map?.camera?.position?.zoom?.value ?: 11f
            if (currentZoom < 1) {
                currentZoom = 11f
            }
            return currentZoom
        }
}
