/*
 * Drives a 2GIS restaurant map screen: it keeps a Compose-observable screen state, builds
 * restaurant markers, moves the camera and works out the pickup details of the chosen restaurant.
 * mountData is expected to run first, setting cart type and filters, and then provideMap attaches
 * the map. On the first attach it creates the object manager, places markers, adds the my-location
 * source, centers on the selected restaurant and requests a location. updateLocation reads the
 * fused provider's last known location or falls back to a fixed Moscow point, and a received
 * location is fed into the selected restaurant's pick model.
 */
package ru.dramerex.android.v2.feature.restaurant.map

import android.content.Context
import android.location.Location
import android.location.LocationManager
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.location.LocationServices
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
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
import ru.alneria.sdk.map.Map
import ru.alneria.sdk.map.MapObjectManager
import ru.alneria.sdk.map.MapView
import ru.alneria.sdk.map.Marker
import ru.alneria.sdk.map.MyLocationMapObjectSource
import ru.alneria.sdk.map.TouchEventsObserver
import ru.alneria.sdk.map.Zoom
import ru.alneria.sdk.map.CameraPosition
import ru.alneria.sdk.positioning.registerPlatformLocationSource

class RestaurantsMapScreenViewModel @Inject constructor(
    private val gisController: GisController,
    private val addressStorage: AddressStorage,
    private val restaurantMarkerMapper: RestaurantMarkerMapper,
    private val restaurantMapper: RestaurantMapper,
    private val customLocationManager: CustomLocationManager,
    private val bezTarelokStorage: BezTarelokStorage,
    private val specialMenuStorage: SpecialMenuStorage
) : ViewModel() {
    /**
     * Created once per map in provideMap; while it is null, populateRestaurants still updates
     * state.markers but changes nothing on the map.
     */
    private var mapObjectManager: MapObjectManager? = null

    /**
     * Backed by Compose mutableStateOf, so each assignment through state notifies observers; every
     * update replaces the whole object via copy.
     */
    private val stateHolder = mutableStateOf(RestaurantsMapScreenState())

    var state: RestaurantsMapScreenState
        get() = stateHolder.value
        set(value) {
            stateHolder.value = value
        }

    /**
     * Camera target used whenever no device location can be obtained.
     */
    private val moscowCenter = GeoPoint(latitude = 55.751244, longitude = 37.618423)
    /**
     * Added to the map once, in the first provideMap callback.
     */
    val source = MyLocationMapObjectSource(gisController.context)

    fun registerPlatformLocationSource() {
        registerPlatformLocationSource(gisController.context, customLocationManager)
    }

    /**
     * Should run before provideMap, because populateRestaurants reads filteredRestaurantIds and
     * updateSelectedRestaurantFromStorage reads cartType.
     */
    fun mountData(model: RestaurantMapModel) {
        state = state.copy(
            cartType = model.cartType,
            deliveryType = model.deliveryType,
            filteredRestaurantIds = model.filteredRestaurantIds,
            shouldShowPickupButton = model.shouldShowPickupButton,
            specialMenuCategoryId = model.specialMenuCategoryId,
            dishSkuForScroll = model.dishSkuForScroll
        )
    }

    fun provideMap(context: Context, mapView: MapView, onMarkerClicked: (Restaurant) -> Unit = {}) {
        // Only the first map is taken; later calls return at once, and so does any call made while
        // getMapAsync has already delivered a map.
        if (state.map != null) return

        mapView.getMapAsync { map ->
            state = state.copy(map = map)

            if (mapObjectManager == null) {
                mapObjectManager = MapObjectManager(map)
                populateRestaurants()

                map.addSource(source)

                // A selected restaurant takes priority over the device location: the camera moves
                // to it here, and onLocationReceived then leaves the camera alone.
                if (state.selectedRestaurant != null) {
                    showRestaurantPosition(state.selectedRestaurant!!, map)
                }

                //Пытаемся сразу запросить геопозицию
                updateLocation(context)
            }

            //Обработчик нажатия на маркеры
            mapView.setTouchEventsObserver(object : TouchEventsObserver {
                // Objects within 5 screen units of the tap are queried; only the first hit counts,
                // and only a Marker whose userData is a Restaurant fires the callback.
                override fun onTap(point: ScreenPoint) {
                    map.getRenderedObjects(point, ScreenDistance(5F))
                        .onResult {
                            if (it.isNotEmpty()) {
                                if (it[0].item.item is Marker) {
                                    ((it[0].item.item as Marker).userData as? Restaurant)?.let(onMarkerClicked)
                                }
                            }
                        }
                }
            })
        }
    }

    private fun populateRestaurants() {
        // Regular and airport lists are concatenated, so a restaurant present in both yields two
        // markers.
        val restaurants = addressStorage.restaurantsList + addressStorage.airportRestaurantsList
        val pickupRestaurantId = state.selectedRestaurant?.pk

        val markers = restaurants
            .filter { it.isShownInList == true }
            .filter { state.filteredRestaurantIds.isEmpty() || it.pk in state.filteredRestaurantIds }
            .map {
                // The selected pickup id lets the mapper build that restaurant's marker
                // differently.
                restaurantMarkerMapper.map(
                    restaurant = it,
                    selectedRestaurantId = pickupRestaurantId
                )
            }
            .map { Marker(it.markerOptions) }

        // Markers held in state are removed and the new ones added in one call, so repeated
        // population does not stack duplicates.
        mapObjectManager?.removeAndAddObjects(
            state.markers,
            markers
        )

        state = state.copy(markers = markers)
    }

    fun updateSelectedRestaurantFromStorage() {
        // Each cart type keeps its own chosen restaurant; any other type yields null, which clears
        // the selection.
        val selectedRestaurant = when (state.cartType) {
            CartType.REGULAR -> addressStorage.pickupRestaurant
            CartType.BEZ_TARELOK -> bezTarelokStorage.pickupRestaurant
            CartType.SPECIAL -> specialMenuStorage.preferredRestaurant
            else -> null
        }
        // Builds the pick model with the current myLocation, which is still null if no location
        // has arrived yet.
        selectedRestaurant?.run(::updateSelectedRestaurantItem)
        state = state.copy(selectedRestaurant = selectedRestaurant)
    }

    private fun showRestaurantPosition(restaurant: Restaurant, map: Map) {
        val geoPoint = GeoPoint(latitude = restaurant.lat, longitude = restaurant.lon)
        map.camera.move(
            CameraPosition(point = geoPoint, zoom = Zoom(getCurrentZoomValue()))
        )
    }

    private fun getCurrentZoomValue(): Float {
        // Falls back to 11 when there is no map, and also when zoom is 0: a fresh camera at 0
        // gives 11, while 14.5 stays 14.5.
        val zoom = state.map?.camera?.position?.zoom?.value ?: 11f
        return if (zoom == 0f) 11f else zoom
    }

    fun updateLocation(context: Context) {
        val map = state.map ?: return

        // Exceptions thrown while setting up the request, for example from missing permission, are
        // handled like a failed lookup.
        try {
            val client = LocationServices.getFusedLocationProviderClient(context)
            client.lastLocation
                .addOnSuccessListener {
                    if (it != null) {
                        onLocationReceived(it, map)
                    } else {
                        // No cached location: center on the fallback point immediately.
                        showCenter(map)
                    }
                }
                .addOnFailureListener {
                    // Waits one second inside viewModelScope before centering, so the move is
                    // cancelled if the ViewModel is cleared first.
                    viewModelScope.launch {
                        delay(1000)
                        showCenter(map)
                    }
                }
        } catch (e: Throwable) {
            viewModelScope.launch {
                delay(1000)
                showCenter(map)
            }
        }
    }

    private fun showCenter(map: Map) {
        map.camera.move(
            CameraPosition(point = moscowCenter, zoom = Zoom(getCurrentZoomValue()))
        )
    }

    private fun onLocationReceived(it: Location, map: Map) {
        // The camera follows the user only when nothing is selected, so the position set by
        // showRestaurantPosition is not overridden.
        if (state.selectedRestaurant == null) {
            map.camera.move(
                CameraPosition(
                    point = GeoPoint(it.latitude, it.longitude),
                    zoom = Zoom(getCurrentZoomValue())
                )
            )
        }
        state = state.copy(
            myLocation = it
        )

        // Rebuilds the pick model now that a location exists, since the mapper takes it into
        // account.
        if (state.selectedRestaurant != null) {
            updateSelectedRestaurantItem(state.selectedRestaurant!!)
        }
    }

    private fun updateSelectedRestaurantItem(selectedRestaurant: Restaurant) {
        val pickModel = restaurantMapper.map(
            restaurant = selectedRestaurant,
            cartType = state.cartType,
            location = state.myLocation
        )
        state = state.copy(selectedRestaurantItem = pickModel)
    }

    fun checkGPSEnable(context: Context): Boolean {
        // Проверяем включен ли GPS на устройстве
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Only the GPS provider is checked; network-based location is not considered.
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    fun onDestroy() {
        // The map is cleared as well, so a later provideMap attaches the new map.
        mapObjectManager = null
        state = state.copy(map = null)
    }
}
