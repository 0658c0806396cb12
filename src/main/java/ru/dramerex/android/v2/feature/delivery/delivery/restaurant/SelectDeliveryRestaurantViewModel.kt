/*
 * Lets the user pick a delivery restaurant from a searchable list and a 2GIS map. All screen data
 * lives in one Compose state object, and every update replaces it with a copy. The cart type
 * decides which storage the selection is read from and written to, so it must be set before the
 * other updates. Restaurants come from address storage and are limited to the allowed ids. They
 * are mapped to items sorted by distance and then narrowed by the search string. provideMap
 * attaches a map once, and resetMap releases it so a new MapView can be attached.
 */
package ru.dramerex.android.v2.feature.delivery.delivery.restaurant

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.google.android.gms.location.LocationServices
import javax.inject.Inject
import ru.dramerex.android.core.gis.CustomLocationManager
import ru.dramerex.android.core.gis.GisController
import ru.dramerex.android.core.storage.address.AddressStorage
import ru.dramerex.android.core.storage.beztarelok.BezTarelokStorage
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.core.storage.specialmenu.SpecialMenuStorage
import ru.dramerex.android.feature.restaurant.map.mapper.RestaurantMarkerMapper
import ru.dramerex.android.feature.restaurant.pick.mapper.RestaurantMapper
import ru.dramerex.android.service.dto.Restaurant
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

class SelectDeliveryRestaurantViewModel @Inject constructor(
    private val addressStorage: AddressStorage,
    private val restaurantMapper: RestaurantMapper,
    private val gisController: GisController,
    private val customLocationManager: CustomLocationManager,
    private val restaurantMarkerMapper: RestaurantMarkerMapper,
    private val bezTarelokStorage: BezTarelokStorage,
    private val specialMenuStorage: SpecialMenuStorage
) : ViewModel() {

    /**
     * Writing through state replaces the whole value, so Compose readers recompose and later reads
     * in the same method see the latest copy.
     */
    private val stateHolder = mutableStateOf(SelectDeliveryRestaurantScreenState())
    var state: SelectDeliveryRestaurantScreenState
        get() = stateHolder.value
        set(value) {
            stateHolder.value = value
        }

    /**
     * Camera target used when there is neither a selected restaurant nor a known location.
     */
    private val moscowCenter = GeoPoint(55.751244, 37.618423)
    private var mapObjectManager: MapObjectManager? = null
    /**
     * Source that draws the user's location on the map; provideMap adds it only to a map that has
     * no sources yet.
     */
    val source = MyLocationMapObjectSource(gisController.context)

    init {
        // Registered at construction, so positioning is set up before any map is provided.
        registerPlatformLocationSource()
    }

    private fun registerPlatformLocationSource() {
        registerPlatformLocationSource(gisController.context, customLocationManager)
    }

    fun updateDeliveryRestaurantsIds(value: List<Int>) {
        state = state.copy(deliveryRestaurantsIds = value)
    }

    /**
     * Call this method before updating restaurants list.
     */
    fun updateCartType(cartType: CartType) {
        state = state.copy(cartType = cartType)
    }

    fun updateSelectedRestaurantFromStorage() {
        // The SPECIAL cart reads its address restaurant from the special menu storage. Any other
        // unlisted type yields null, which clears the selection.
        val restaurant = when (state.cartType) {
            CartType.REGULAR -> addressStorage.deliveryRestaurant
            CartType.BEZ_TARELOK -> bezTarelokStorage.deliveryRestaurant
            CartType.SPECIAL -> specialMenuStorage.addressRestaurant
            else -> null
        }
        state = state.copy(selectedRestaurant = restaurant)
    }

    fun updateSearchString(value: String) {
        state = state.copy(searchString = value)
        // Filters right away, so the filtered list always matches the string just stored.
        filterRestaurant(value)
    }

    fun updateRestaurants(myLocation: Location? = null) {
        val cartType = state.cartType
        val dbRestaurants = addressStorage.restaurantsList
        // Drops restaurants whose pk is not among the delivery ids, and every isBezTarelok
        // restaurant, whatever the cart type. An empty id list gives an empty result.
        val restaurants = dbRestaurants.filter { it.pk in state.deliveryRestaurantsIds }
            .filter { !it.isBezTarelok }
        val restaurantItems = restaurants.map { restaurantMapper.map(it, cartType, myLocation) }
            .sortedBy { it.distance }

        state = state.copy(
            restaurants = restaurants,
            restaurantItems = restaurantItems
        )

        // Reapplies the current search, so the filtered list never keeps items from the previous
        // list.
        filterRestaurant(state.searchString)
    }

    private fun filterRestaurant(value: String) {
        val filteredRestaurants = state.restaurantItems.filter {
            // Matching ignores case and checks both name and address; a null address counts as no
            // match. An empty string matches every item.
            it.restaurantName.contains(value, true)
                    || it.address?.contains(value, true) ?: false
        }
        state = state.copy(filteredItems = filteredRestaurants)
    }

    @SuppressLint("MissingPermission")
    fun updateLocation(context: Context) {
        // If getting the client or registering the listener throws, or the lookup fails,
        // restaurants are still built, just without a location.
        runCatching {
            val fLocationClient = LocationServices.getFusedLocationProviderClient(context)
            fLocationClient.lastLocation.addOnSuccessListener { lastLocation: Location? ->
                if (lastLocation != null) {
                    // The location is passed directly here, because myLocation in state is only
                    // stored on the next line.
                    updateRestaurants(lastLocation)
                    state = state.copy(myLocation = lastLocation)
                } else {
                    updateRestaurants()
                }
            }.addOnFailureListener { updateRestaurants() }
        }.onFailure {
            updateRestaurants()
        }
    }

    fun provideMap(mapView: MapView) {
        // Only one map is held at a time; resetMap must clear it before a new MapView can supply
        // one.
        if (state.map != null) {
            return
        }
        mapView.getMapAsync { map ->

            state = state.copy(map = map)

            // The manager is created once per attached map, so markers and the camera are set up
            // only on the first callback after a reset.
            if (mapObjectManager == null) {
                mapObjectManager = MapObjectManager(map)
                if (state.map?.sources?.isEmpty() == true) map.addSource(source)
                populateRestaurants()
                setCameraPosition(map)
            }

            mapView.setTouchEventsObserver(object : TouchEventsObserver {
                override fun onTap(point: ScreenPoint) {
                    // Looks only at objects rendered within 5 screen units of the tap. Only the
                    // first hit is used, and only if it is a Marker.
                    map.getRenderedObjects(point, ScreenDistance(5f))
                        .onResult {
                            if (it.isNotEmpty()) {
                                (it[0].item.item as? Marker)?.let { marker ->
                                    this@SelectDeliveryRestaurantViewModel.onRestaurantMarkerClicked(marker.userData as Restaurant)
                                }
                            }
                        }
                }
            })
        }
    }

    private fun setCameraPosition(map: Map) {
        // Camera priority: the selected restaurant first, then the fixed center if no location is
        // known, otherwise the user's location.
        if (state.selectedRestaurant != null) state.selectedRestaurant?.let { showRestaurantPosition(it, map) }
        else if (state.myLocation == null) {
            showCenter(map)
        } else {
            state.myLocation?.let { showMyLocation(it, map) }
        }
    }

    fun onRestaurantMarkerClicked(restaurant: Restaurant) {
        updateSelectedRestaurantMapItem(restaurant)
    }

    private fun populateRestaurants() {
        // The selected pk is passed to the marker mapper, so the selected restaurant's marker can
        // be built differently.
        val checkedRestaurantId = state.selectedRestaurant?.pk
        val markers = state.restaurants
            .map { restaurantMarkerMapper.map(it, checkedRestaurantId) }
            .map { marker ->
                Marker(marker.markerOptions)
            }
        // Old markers are swapped for new ones in one call. With no manager, state still records
        // the new markers, but nothing is drawn.
        mapObjectManager?.removeAndAddObjects(state.markers, markers)
        state = state.copy(markers = markers)
    }

    private fun showRestaurantPosition(restaurant: Restaurant, map: Map) {
        val center = GeoPoint(restaurant.lat, restaurant.lon)
        map.camera.move(CameraPosition(center, Zoom(getCurrentZoomValue())))
    }

    private fun getCurrentZoomValue(): Float {
        // Keeps the current camera zoom, falling back to 16 when there is no map. A fresh map
        // reporting zoom 0 also becomes 16.
        return (state.map?.camera?.position?.zoom?.value ?: 16f).run {
            if (this == 0f) 16f else this
        }
    }

    private fun showMyLocation(myLocation: Location, map: Map) {
        // Moves only when no restaurant is selected, so a selection always keeps the camera.
        if (state.selectedRestaurant == null) {
            map.camera.move(
                CameraPosition(
                    GeoPoint(myLocation.latitude, myLocation.longitude),
                    Zoom(getCurrentZoomValue())
                )
            )
        }
    }

    fun updateSelectedRestaurantMapItem(restaurant: Restaurant?) {
        // A null restaurant is ignored. The item is built with the stored location, so its
        // distance matches the list items.
        restaurant ?: return
        val restaurantItem = restaurantMapper.map(restaurant, state.cartType, state.myLocation)
        state = state.copy(selectedRestaurantMapItem = restaurantItem)
    }

    private fun showCenter(map: Map) {
        map.camera.move(
            CameraPosition(
                moscowCenter,
                Zoom(getCurrentZoomValue())
            )
        )
    }

    fun onRestaurantItemClicked(restaurant: Restaurant) {
        // Updates state and storage but does not rebuild the map markers.
        state = state.copy(selectedRestaurant = restaurant)
        storeDeliveryRestaurant(restaurant)
    }

    fun storeDeliveryRestaurant(restaurant: Restaurant) {
        // Only REGULAR and BEZ_TARELOK carts persist the choice, each as both delivery restaurant
        // and preferred id. Other cart types leave storage unchanged.
        when (state.cartType) {
            CartType.REGULAR -> {
                addressStorage.deliveryRestaurant = restaurant
                addressStorage.preferredRestaurantId = restaurant.pk
            }
            CartType.BEZ_TARELOK -> {
                bezTarelokStorage.deliveryRestaurant = restaurant
                bezTarelokStorage.preferredRestaurantId = restaurant.pk
            }
            else -> {}
        }
    }

    fun resetMap() {
        // After both are cleared, the next provideMap attaches the new map, creates a fresh
        // manager and repopulates the markers. The markers in state are passed to that new manager
        // for removal.
        state = state.copy(map = null)
        mapObjectManager = null
    }
}
