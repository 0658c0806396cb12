/*
 * Backs the screen for adding, editing and removing delivery addresses on an interactive map,
 * holding every UI value in one immutable State that Compose observes. The screen first calls
 * provideMap, which creates the MapObjectManager, places the camera and subscribes to camera state
 * changes; each time the camera settles, onCameraMoved asks AddressService to reverse-geocode the
 * map centre and fills the suggestions, the selection and the custom-address flag. Typed queries
 * go through a debounced forward search, and picking a suggestion moves the camera while
 * suppressing the next reverse lookup. Saving or deleting calls AddressService and then updates
 * the regular, special-menu and BezTarelok storages, raises finishActivity, and can prepare a
 * delivery result that sendBroadcast sends afterwards.
 */
package ru.dramerex.android.v2.feature.address.create

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.PolyUtil
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.dramerex.android.core.android.application.DramerexApplication
import ru.dramerex.android.core.gis.CustomLocationManager
import ru.dramerex.android.core.gis.GisController
import ru.dramerex.android.core.storage.address.AddressStorage
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.core.storage.beztarelok.BezTarelokStorage
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.core.storage.specialmenu.SpecialMenuStorage
import ru.dramerex.android.feature.address.create.service.CustomAddressRequest
import ru.dramerex.android.feature.address.pick.domain.Delivery
import ru.dramerex.android.feature.address.pick.domain.DeliveryTypeResult
import ru.dramerex.android.feature.address.update.service.AddressCoordinatesRequest
import ru.dramerex.android.feature.address.update.service.AddressSuggestionData
import ru.dramerex.android.feature.address.update.service.AddressSuggestionResponse
import ru.dramerex.android.feature.beztarelok.delivery.type.events.BezTarelokDeliveryTypeEvent
import ru.dramerex.android.feature.dashboard.fragment.menu.events.DashboardMenuEvents
import ru.dramerex.android.feature.restaurant.pick.service.DeliveryZone
import ru.dramerex.android.service.dto.Address
import ru.dramerex.android.service.dto.Restaurant
import ru.dramerex.android.v2.core.android.errorhandler.ComposeErrorHandler
import ru.dramerex.android.v2.core.android.errorhandler.ErrorListener
import ru.dramerex.android.v2.feature.address.create.mapper.BezTarelokMarkerMapper
import ru.dramerex.android.v2.feature.address.mapper.AddressMapper
import ru.dramerex.android.v2.feature.address.mapper.PinMapper
import ru.dramerex.android.v2.service.AddressService
import ru.dramerex.android.v2.service.RefsService
import ru.dramerex.android.v2.state.OrderPresetsInteractor
import ru.alneria.sdk.Color
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.map.CameraChangeReason
import ru.alneria.sdk.map.CameraPosition
import ru.alneria.sdk.map.CameraState
import ru.alneria.sdk.map.Map
import ru.alneria.sdk.map.MapObjectManager
import ru.alneria.sdk.map.MapView
import ru.alneria.sdk.map.Marker
import ru.alneria.sdk.map.Polygon
import ru.alneria.sdk.map.PolygonOptions
import ru.alneria.sdk.ScreenPoint
import ru.alneria.sdk.map.TouchEventsObserver
import ru.alneria.sdk.map.TransformGesture
import ru.alneria.sdk.map.ZIndex
import ru.alneria.sdk.map.Zoom
import ru.alneria.sdk.map.lpx
import ru.alneria.sdk.map.statefulChanges
import ru.alneria.sdk.positioning.registerPlatformLocationSource

// Public top-level constant ZOOM_VALUE, set to 14f.
const val ZOOM_VALUE = 14f

class CreateAddressViewModel @Inject constructor(
    private val gisController: GisController,
    private val customLocationManager: CustomLocationManager,
    private val addressStorage: AddressStorage,
    private val addressMapper: AddressMapper,
    private val mapPinMapper: PinMapper,
    private val bezTarelokMarkerMapper: BezTarelokMarkerMapper,
    private val bezTarelokStorage: BezTarelokStorage,
    private val specialMenuStorage: SpecialMenuStorage,
    private val errorHandler: ComposeErrorHandler,
    private val addressService: AddressService,
    private val refsService: RefsService,
    private val orderPresetsInteractor: OrderPresetsInteractor,
) : ViewModel(), ErrorListener {

    /**
     * Single source of UI truth; every change replaces the whole snapshot via copy, so Compose
     * sees a new value and recomposes. Coroutine callbacks read it again after suspending, so they
     * act on the latest values, not on the values from launch time.
     */
    var state by mutableStateOf(
        State()
    )

    /**
     * Created once, in the first provideMap callback, and set to null in onDestroy; all marker and
     * polygon calls go through ?. and do nothing while it is null.
     */
    private var mapObjectManager: MapObjectManager? = null

    /**
     * Handle of the pending debounced search, cancelled and replaced on every keystroke in
     * updatePendingAddressWithSuggestion.
     */
    private var suggestionsJob: Job? = null

    /**
     * Fallback camera target used by showCenter when no user location or editable address is
     * available.
     */
    private val moscowCenter = GeoPoint(
        latitude = 55.751244,
        longitude = 37.618423
    )

    init {
        // Errors passed to errorHandler.handleError come back through onError, which puts the
        // message into state.errorString for the dialog.
        errorHandler.setErrorListener(this)
    }

    /**
     * Subscription to camera state changes opened in provideMap; it must be closed in onDestroy or
     * the callback keeps writing to state.
     */
    var connection: AutoCloseable? = null

    /**
     * SelectAddress shows the address picked from the map centre; EditAddress shows the detail
     * form for a chosen or custom address.
     */
    enum class BottomViewMode {
        SelectAddress,
        EditAddress
    }

    /**
     * Field names ending in pending hold form input that is not yet saved; the create and edit
     * methods turn blank ones into null (except comment when editing). cameraZoom and
     * cameraPosition record the last values seen by onCameraMoved, which compares against them.
     */
    data class State(
        val isLoading: Boolean = false,
        val errorString: String? = null,
        val bottomViewMode: BottomViewMode = BottomViewMode.SelectAddress,
        val cartType: CartType = CartType.REGULAR,
        val map: Map? = null,
        val suggestedAddresses: List<AddressSuggestionResponse> = emptyList(),
        val addressString: String = "",
        val selectedAddress: AddressSuggestionData? = null,
        val isSelectButtonEnable: Boolean = false,
        val pendingFlat: String = "",
        val pendingPorch: String = "",
        val pendingFloor: String = "",
        val pendingIntercom: String = "",
        val pendingComment: String = "",
        val isGatePresent: Boolean = false,
        val pendingAddress: String = "",
        val isFirstClickOnSuggestion: Boolean = true,
        val editableAddress: Address? = null,
        val bezTarelokSwitchChecked: Boolean = true,
        val cameraZoom: Float = 0.0f,
        val cameraPosition: LatLng? = null,
        val betTarelokDeliveryZones: List<DeliveryZone> = emptyList(),
        val deliveryZones: List<DeliveryZone> = emptyList(),
        val isCustomAddress: Boolean = false,
        val finishActivity: Boolean = false,
        val finishAffinity: Boolean = false,
        val showLocationError: Boolean = false,
        val isSearchingLocation: Boolean = true,
        val isNeedToShowEditAddressForm: Boolean = false,
        val isEditableMode: Boolean = false,
        val showDeliveryNotAvailableText: Boolean = false,
        val showAddressDetails: Boolean = false,
        val screenMode: CreateAddressScreenMode = CreateAddressScreenMode.Add,
        val deliveryTypeResultForBroadcast: DeliveryTypeResult? = null,
        val moveCameraWithoutResponse: Boolean = false,
        val needToSaveAsDeliveryAddress: Boolean = false
    )

    fun registerPlatformLocationSource() {
        // Lets the map SDK take positions from customLocationManager instead of its own source.
        registerPlatformLocationSource(gisController.context, customLocationManager)
    }

    fun onDestroy() {
        mapObjectManager = null
        // state.map is left as it is, so a later provideMap call on this instance returns at its
        // first check.
        connection?.close()
    }

    fun provideMap(context: Context, mapView: MapView) {
        // Makes the call idempotent: once a map is bound, recompositions that call this again do
        // nothing.
        if (state.map != null) return
        mapView.getMapAsync { map ->
            state = state.copy(map = map)

            // Initial setup runs once per manager. The camera target is chosen in order: the
            // address being edited at zoom 16, else the device's last location if fine-location
            // permission is granted, else the fallback centre at zoom 11.
            if (mapObjectManager == null) {

                mapObjectManager = MapObjectManager(map)
                if (state.editableAddress != null) {
                    moveCameraToEditableAddress()
                } else if (checkPermission(context)) {
                    updateLocation(context)
                } else {
                    showCenter(map)
                }
                // Markers and zones are drawn up front only in select mode with the switch on;
                // after that, onCameraMoved redraws them when the zoom crosses 14.
                if (state.bottomViewMode == BottomViewMode.SelectAddress && state.bezTarelokSwitchChecked) {
                    showRestaurantMarkers()
                }
            }
            mapView.gestureManager?.disableGesture(TransformGesture.MULTI_TOUCH_SHIFT)
            // Address lookup is driven only by camera state: BUSY (moving) shows the searching
            // indicator, and FREE (settled) passes the current centre to onCameraMoved, so one
            // drag produces one lookup, not one per frame.
            connection = map.camera
                .statefulChanges(CameraChangeReason.STATE) { map.camera.state }
                .connect {
                    when (it) {

                        CameraState.BUSY -> {
                            state = state.copy(
                                isSearchingLocation = true
                            )
                        }

                        CameraState.FREE -> {
                            onCameraMoved(
                                LatLng(
                                    map.camera.position.point.latitude.value,
                                    map.camera.position.point.longitude.value,
                                )
                            )
                        }

                        else -> {}
                    }
                }
            // Taps are hit-tested against rendered objects; only a Marker whose userData is a
            // Restaurant is used, and taps on polygons or empty map are ignored.
            mapView.setTouchEventsObserver(object : TouchEventsObserver {
                override fun onTap(point: ScreenPoint) {
                    // Looks for a restaurant marker under the tapped point
                    map.getRenderedObjects(point).onResult { renderedObjects ->
                        val restaurant = renderedObjects
                            .firstNotNullOfOrNull { (it.item.item as? Marker)?.userData as? Restaurant }
                            ?: return@onResult
                        onRestaurantMarkerClicked(restaurant, context)
                    }
                }
            })
        }
    }

    /**
     * Returns at once if the map is not bound yet. The listener checks editableAddress again
     * because it may have been set while the request was pending, and then the camera must stay on
     * that address. A null last location, or an exception thrown while setting up the request,
     * falls back to the default centre.
     */
    fun updateLocation(context: Context) {
        val map = state.map ?: return
        runCatching {
            val mFusedLocationClient = LocationServices.getFusedLocationProviderClient(context)
            mFusedLocationClient.lastLocation.addOnSuccessListener {
                if (state.editableAddress == null) {
                    if (it != null) {
                        showUserLocation(it, map)
                    } else {
                        showCenter(map)
                    }
                }
            }
        }.onFailure {
            showCenter(map)
        }
    }

    fun checkGPSEnable(context: Context): Boolean {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Only the GPS provider is checked; a device with only network location enabled reports
        // false.
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    /**
     * Zoom 14 sits exactly on the threshold used by showRestaurantMarkers (items need more than
     * 14), so at this zoom the zones are drawn.
     */
    private fun showUserLocation(location: Location, map: Map) {
        map.camera.move(
            CameraPosition(
                GeoPoint(
                    location.latitude,
                    location.longitude
                ),
                Zoom(ZOOM_VALUE)
            )
        )
    }

    private fun showCenter(map: Map) {
        map.camera.move(
            CameraPosition(
                moscowCenter,
                Zoom(11f)
            )
        )
    }

    private fun getCurrentZoom(): Float {
        // Falls back to 11, the zoom showCenter uses, when no map or camera position exists yet.
        return state.map?.camera?.position?.zoom?.value ?: 11f
    }

    /**
     * Prefers the selected address, wrapped with the current addressString as a known address, and
     * otherwise uses the first suggestion; with neither, the camera does not move. PinMapper turns
     * it into a camera position, using the current zoom.
     */
    private fun moveCamera() {
        val data = state.selectedAddress?.let { data ->
            AddressSuggestionResponse(
                answer = state.addressString,
                data = data,
                isKnownAddress = true
            )
        } ?: state.suggestedAddresses.firstOrNull() ?: return
        val zoom = getCurrentZoom()
        val model = mapPinMapper.map(data, zoom)
        state.map?.camera?.move(model.cameraPosition)
    }

    /**
     * Clears every map object and then redraws for the current zoom. At or below zoom 14 the
     * delivery zones are drawn; above 14 they are not. BezTarelok markers are added only for that
     * cart type, at any zoom. Example: zoom 15 gives markers with shouldUpdateItems true and no
     * zones; zoom 12 gives zones plus markers with shouldUpdateItems false.
     */
    fun showRestaurantMarkers() {
        val zoom = getCurrentZoom()
        val showItems = zoom > ZOOM_VALUE
        mapObjectManager?.removeAll()
        if (!showItems) {
            renderZones()
        }
        val cartType = state.cartType
        if (cartType == CartType.BEZ_TARELOK) {
            val restaurantList = addressStorage.restaurantsList

            val bezTarelokRestaurantList = restaurantList.filter {
                it.isBezTarelok
            }
            bezTarelokRestaurantList.forEach {
                val bezTarelokMarkerOptions =
                    bezTarelokMarkerMapper.map(restaurant = it, showRestaurantName = showItems)
                val marker = Marker(bezTarelokMarkerOptions)
                mapObjectManager?.addObject(marker)
            }
        }
    }

    fun onRestaurantMarkerClicked(restaurant: Restaurant, context: Context) {}

    fun hideMarkers() {
        mapObjectManager?.removeAll()
    }

    /**
     * Only fine location counts; coarse-only permission makes provideMap use the fallback centre.
     */
    private fun checkPermission(context: Context): Boolean {
        return ActivityCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun onCameraMoved(position: LatLng) {
        // Markers are redrawn only when the zoom crosses 14 between calls. Example: 12 to 15
        // redraws and 15 to 13 redraws, but 14 to 15 does not, because 14 is not below 14. The
        // initial cameraZoom of 0 means the first settle above 14 also redraws.
        val zoom = getCurrentZoom()
        if (state.cameraZoom != zoom) {
            val isZoneNeedToUpdate = (zoom > ZOOM_VALUE && state.cameraZoom < ZOOM_VALUE)
                    || (zoom < ZOOM_VALUE && state.cameraZoom > ZOOM_VALUE)
            if (isZoneNeedToUpdate) showRestaurantMarkers()
            state = state.copy(cameraZoom = getCurrentZoom())
        }
        // A settle on the same centre, such as a zoom without panning, only clears the searching
        // indicator and does not repeat the lookup.
        if (state.map == null || state.cameraPosition == position) {
            state = state.copy(
                isSearchingLocation = false
            )
            return
        }

        // Set by selectAddress so that the camera move it starts does not overwrite the chosen
        // suggestion with a reverse-geocoded one; the flag is used once and cleared here, and only
        // the position is recorded.
        if (state.moveCameraWithoutResponse) {
            state = state.copy(
                moveCameraWithoutResponse = false,
                cameraPosition = position,
                isCustomAddress = false,
            )
            return
        }

        val request = AddressCoordinatesRequest(
            lat = position.latitude,
            lon = position.longitude
        )
        // The lookup runs in viewModelScope; on failure the error is shown and the selection is
        // emptied, so the select button is disabled.
        viewModelScope.launch {
            state = state.copy(isSearchingLocation = true)
            runCatching {
                addressService.getSuggestedAddressesByCoordinates(request)
            }.onFailure {
                errorHandler.handleError(it, true)
                state = state.copy(
                    suggestedAddresses = emptyList(),
                    addressString = "",
                    selectedAddress = null,
                    isSelectButtonEnable = false,
                    isCustomAddress = false,
                    isSearchingLocation = false
                )
            }.onSuccess { addresses ->
                if (state.suggestedAddresses == addresses) {
                    // The service returned the same list as before, so the current selection and
                    // address text are kept, and only the mode, position and flags are refreshed.
                    state = state.copy(
                        bottomViewMode = if (!(state.isNeedToShowEditAddressForm || state.isEditableMode)) {
                            BottomViewMode.SelectAddress
                        } else {
                            state.bottomViewMode
                        },
                        cameraPosition = position,
                        isCustomAddress =
                        if (addresses.isEmpty()) {
                            // With no suggestions at all, the point counts as a custom address
                            // when it lies inside a regular delivery zone.
                            isPointInsidePolygon(position)
                        } else {
                            // With suggestions, it is custom only when the first one is not a
                            // known address but is marked available for delivery.
                            addresses.firstOrNull()?.isKnownAddress == false && addresses.firstOrNull()?.data?.isAvailableForDelivery == true
                        },
                        isNeedToShowEditAddressForm = if (
                            !(state.isNeedToShowEditAddressForm || state.isEditableMode)
                        ) {
                            // Both branches give false: when neither flag is set, the kept value
                            // is already false, so the form flag is always cleared after a
                            // successful lookup.
                            state.isNeedToShowEditAddressForm
                        } else {
                            false
                        },
                        isSearchingLocation = false,
                        isEditableMode = if (
                            state.cameraPosition != null && position != state.cameraPosition
                        ) {
                            // Edit mode ends once the camera has moved away from a previously
                            // recorded position; on the first recorded position it is kept.
                            false
                        } else {
                            state.isEditableMode
                        },
                    )
                } else {
                    // A new list replaces the suggestions, and its first entry becomes the
                    // selection and the address text; an empty list clears both.
                    state = state.copy(
                        bottomViewMode = if (!(state.isNeedToShowEditAddressForm || state.isEditableMode)) {
                            BottomViewMode.SelectAddress
                        } else {
                            state.bottomViewMode
                        },
                        suggestedAddresses = addresses,
                        addressString = addresses.firstOrNull()?.answer ?: "",
                        selectedAddress = addresses.firstOrNull()?.data,
                        isSelectButtonEnable = addresses.firstOrNull()?.data != null,
                        pendingAddress = addresses.firstOrNull()?.answer ?: "",
                        cameraPosition = position,
                        isCustomAddress =
                        if (addresses.isEmpty()) {
                            isPointInsidePolygon(position)
                        } else {
                            addresses.firstOrNull()?.isKnownAddress == false && addresses.firstOrNull()?.data?.isAvailableForDelivery == true
                        },
                        isSearchingLocation = false,
                        isNeedToShowEditAddressForm = if (
                            !(state.isNeedToShowEditAddressForm || state.isEditableMode)
                        ) {
                            state.isNeedToShowEditAddressForm
                        } else {
                            false
                        },
                        isEditableMode = if (
                            state.cameraPosition != null && position != state.cameraPosition
                        ) {
                            false
                        } else {
                            state.isEditableMode
                        },
                    )
                }

                // A custom address skips selection and opens the detail form, with the field
                // prefilled from the reverse-geocoded text (empty when nothing came back).
                if (state.isCustomAddress) {
                    updateBottomViewMode(BottomViewMode.EditAddress)
                    state = state.copy(
                        pendingAddress = state.addressString
                    )
                }
            }
        }
    }

    /**
     * Tests only the regular deliveryZones, whatever the cart type. Each zone point is read as
     * [latitude, longitude], and edges are treated as geodesic. The return inside forEach leaves
     * the whole function at the first zone that contains the point; a malformed point array throws
     * and gives false.
     */
    fun isPointInsidePolygon(position: LatLng?): Boolean {
        if (position == null) return false
        val latLng = LatLng(
            position.latitude,
            position.longitude
        )
        runCatching {
            state.deliveryZones.forEach { zone ->
                val polygonPoints = zone.polygon.map {
                    LatLng(it[0], it[1])
                }
                val isInside = PolyUtil.containsLocation(latLng, polygonPoints, true)
                if (isInside) return true
            }
        }.onFailure {
            return false
        }
        return false
    }

    private fun getSuggestions(query: String) {
        // Runs without debounce; updatePendingAddressWithSuggestion supplies the 500 ms delay.
        // Only known addresses available for delivery are kept.
        viewModelScope.launch {
            runCatching {
                addressService.getSuggestedAddresses(query)
            }.onFailure {
                errorHandler.handleError(it, true)
                state = state.copy(suggestedAddresses = emptyList())
            }.onSuccess { addresses ->
                if (state.suggestedAddresses != addresses) {
                    state = state.copy(suggestedAddresses = addresses
                        .filter {
                            it.isKnownAddress == true && it.data?.isAvailableForDelivery == true
                        })
                }
            }
        }
    }

    /**
     * Requires a selected suggestion and does nothing otherwise. Blank form fields are sent as
     * null. The screen finishes only in Add mode, unless storeAddress runs, which always sets
     * finishActivity.
     */
    fun createNewAddress() {
        val selectedAddress = state.selectedAddress ?: return
        val address = addressMapper.map(selectedAddress).copy(
            porch = state.pendingPorch.takeIf { it.isNotBlank() },
            intercom = state.pendingIntercom.takeIf { it.isNotBlank() },
            floor = state.pendingFloor.takeIf { it.isNotBlank() },
            flat = state.pendingFlat.takeIf { it.isNotBlank() },
            comment = state.pendingComment.takeIf { it.isNotBlank() },
            gate = state.isGatePresent,
        )
        viewModelScope.launch {
            state = state.copy(isLoading = true)
            runCatching {
                addressService.createAddress(address)
            }.onFailure {
                errorHandler.handleError(it)
                state = state.copy(isLoading = false)
            }.onSuccess { addressResponse ->
                state = state.copy(
                    finishActivity = state.screenMode == CreateAddressScreenMode.Add,
                    isLoading = false,
                )
                if (state.needToSaveAsDeliveryAddress) {
                    storeAddress(addressResponse)
                }
            }
        }
    }

    /**
     * Saves the camera centre as a custom address, with the typed text used as both the address
     * and the name; without a recorded camera position it does nothing.
     */
    fun createNewCustomAddress() {
        val cameraPosition = state.cameraPosition ?: return
        val addressRequest = CustomAddressRequest(
            porch = state.pendingPorch.takeIf { it.isNotBlank() },
            intercom = state.pendingIntercom.takeIf { it.isNotBlank() },
            floor = state.pendingFloor.takeIf { it.isNotBlank() },
            flat = state.pendingFlat.takeIf { it.isNotBlank() },
            comment = state.pendingComment.takeIf { it.isNotBlank() },
            gate = state.isGatePresent,
            latitude = cameraPosition.latitude,
            longitude = cameraPosition.longitude,
            addressSummary = state.pendingAddress,
            name = state.pendingAddress,
            isHaveCustomCoords = true,
        )
        viewModelScope.launch {
            state = state.copy(isLoading = true)
            runCatching {
                addressService.createAddress(addressRequest)
            }.onFailure {
                errorHandler.handleError(it)
                state = state.copy(isLoading = false)
            }.onSuccess { addressResponse ->
                state = state.copy(
                    finishActivity = state.screenMode == CreateAddressScreenMode.Add,
                    isLoading = false
                )
                if (state.needToSaveAsDeliveryAddress) {
                    storeAddress(addressResponse)
                }
            }
        }
    }

    /**
     * Needs the id of the address being edited. The base is the newly picked suggestion if there
     * is one, else the original address. The comment is trimmed instead of turned into null, so a
     * cleared comment is sent as an empty string.
     */
    fun editAddress() {
        val addressId = state.editableAddress?.id ?: return
        val selectedAddress = state.selectedAddress?.let { addressMapper.map(it) } ?: state.editableAddress ?: return
        val address = selectedAddress.copy(
            porch = state.pendingPorch.takeIf { it.isNotBlank() },
            intercom = state.pendingIntercom.takeIf { it.isNotBlank() },
            floor = state.pendingFloor.takeIf { it.isNotBlank() },
            flat = state.pendingFlat.takeIf { it.isNotBlank() },
            comment = state.pendingComment.trim(),
            gate = state.isGatePresent,
        )
        viewModelScope.launch {
            state = state.copy(isLoading = true)
            runCatching {
                addressService.editAddress(id = addressId.toString(), address = address)
            }.onFailure {
                errorHandler.handleError(it)
                state = state.copy(isLoading = false)
            }.onSuccess { addressResponse ->
                state = state.copy(finishActivity = true, isLoading = false)
                // Any storage whose picked address is the edited one receives the server's
                // response, so other screens show the new details.
                addressStorage.pickedAddress?.apply {
                    if(id == addressResponse.id) addressStorage.pickedAddress = addressResponse
                }
                bezTarelokStorage.pickedAddress?.apply {
                    if(id == addressResponse.id) bezTarelokStorage.pickedAddress = addressResponse
                }
                specialMenuStorage.pickedAddress?.apply {
                        if(id == addressResponse.id) specialMenuStorage.pickedAddress = addressResponse
                }
            }
        }
    }

    /**
     * On success the storages are cleared first, then order presets are refreshed, then the screen
     * is closed; on failure nothing is cleared.
     */
    fun removeAddress() {
        val addressId = state.editableAddress?.id ?: return
        viewModelScope.launch {
            state = state.copy(isLoading = true)
            runCatching {
                addressService.removeAddress(id = addressId.toString())
            }.onFailure {
                errorHandler.handleError(it)
                state = state.copy(isLoading = false)
            }.onSuccess {
                checkSavedAddress(addressId)
                orderPresetsInteractor.updatePresets()
                state = state.copy(isLoading = false)
                finishActivity()
            }
        }
    }

    /**
     * Each storage is checked on its own, so one address can be cleared from several carts. The
     * regular cart also notifies the dashboard and broadcasts an empty Delivery within the app's
     * package; the BezTarelok cart sends its own event; the special-menu cart also drops its
     * delivery time but sends no event.
     */
    private fun checkSavedAddress(addressId: Int) {
        if (addressStorage.pickedAddress?.id == addressId) {
            addressStorage.pickedAddress = null
            addressStorage.preferredRestaurantId = null
            addressStorage.deliveryType = null
            DramerexApplication.self.sendEvent(DashboardMenuEvents.OnDeliveryChanged)
            val intent = Intent("DELIVERY_TYPE").apply {
                setPackage(DramerexApplication.self.packageName)
                putExtra("DELIVERY_TYPE_KEY", Delivery(null, null))
            }
            DramerexApplication.self.currentActiveActivity?.sendBroadcast(intent)
        }
        if (specialMenuStorage.pickedAddress?.id == addressId) {
            specialMenuStorage.pickedAddress = null
            specialMenuStorage.preferredRestaurantId = null
            specialMenuStorage.deliveryType = null
            specialMenuStorage.deliveryTimeResult = null
        }
        if (bezTarelokStorage.pickedAddress?.id == addressId) {
            bezTarelokStorage.pickedAddress = null
            bezTarelokStorage.preferredRestaurantId = null
            bezTarelokStorage.deliveryType = null
            DramerexApplication.self.sendEvent(BezTarelokDeliveryTypeEvent.DeliveryTypeChanged)
        }
    }

    /**
     * A failed request is dropped without an error dialog, and the previous zones stay.
     */
    fun getBezTarelokDeliveryZones() {
        viewModelScope.launch {
            runCatching {
                refsService.getBezTarelokDeliveryZones()
            }.onSuccess {
                state = state.copy(betTarelokDeliveryZones = it)
                renderZones()
            }
        }
    }

    /**
     * Zones are stored for every cart type, because isPointInsidePolygon uses them, but they are
     * drawn only for the regular and special carts.
     */
    fun getDramerexDeliveryZones() {
        viewModelScope.launch {
            runCatching {
                refsService.getCoffemaniaDeliveryZones()
            }.onSuccess {
                state = state.copy(deliveryZones = it)
                if (state.cartType == CartType.REGULAR || state.cartType == CartType.SPECIAL) {
                    renderZones()
                }
            }
        }
    }

    /**
     * Adds polygons on top of whatever the manager holds, with no clearing; each zone gets the
     * next z-index from 1 upward, so later zones in the list draw above earlier ones.
     */
    private fun renderZones() {
        var zIndex = 1
        when (state.cartType) {
            CartType.BEZ_TARELOK -> {
                state.betTarelokDeliveryZones.forEach { zone ->
                    renderZone(zone, zIndex)
                    zIndex++
                }
            }

            else -> {
                state.deliveryZones.forEach { zone ->
                    renderZone(zone, zIndex)
                    zIndex++
                }
            }
        }
    }

    /**
     * Colour channels come from zone.rgba, with fixed fallbacks when the list is too short; the
     * fill is mostly transparent (alpha 40) and the outline opaque (alpha 255).
     */
    private fun renderZone(zone: DeliveryZone, zIndex: Int) {
        val fillColor = Color(
            red = (zone.rgba.getOrNull(0) ?: 225).toInt(),
            green = (zone.rgba.getOrNull(1) ?: 82).toInt(),
            blue = (zone.rgba.getOrNull(2) ?: 62).toInt(),
            alpha = 40,
        )
        val strokeColor = Color(
            red = (zone.rgba.getOrNull(0) ?: 225).toInt(),
            green = (zone.rgba.getOrNull(1) ?: 82).toInt(),
            blue = (zone.rgba.getOrNull(2) ?: 62).toInt(),
            alpha = 255,
        )
        // Appends the first point to close the ring; an empty polygon list makes first() throw.
        val polygonPoints = zone.polygon.map {
            GeoPoint(
                it[0],
                it[1]
            )
        }
            .toMutableList()
            .apply { add(first()) }
        val options = PolygonOptions(
            contours = mutableListOf(polygonPoints),
            color = fillColor,
            strokeWidth = 2.lpx,
            strokeColor = strokeColor,
            userData = zone,
            zIndex = ZIndex(zIndex),
        )
        val polygon = Polygon(options)
        mapObjectManager?.addObject(polygon)
    }

    fun finishActivity() {
        state = state.copy(finishActivity = true)
    }

    fun updatePendingFlat(value: String) {
        state = state.copy(pendingFlat = value)
    }

    fun updatePendingPorch(value: String) {
        state = state.copy(pendingPorch = value)
    }

    fun updatePendingFloor(value: String) {
        state = state.copy(pendingFloor = value)
    }

    fun updatePendingIntercom(value: String) {
        state = state.copy(pendingIntercom = value)
    }

    fun updatePendingComment(value: String) {
        state = state.copy(pendingComment = value)
    }

    fun updateGate(value: Boolean) {
        state = state.copy(isGatePresent = value)
    }

    fun closeErrorDialog() {
        state = state.copy(errorString = null)
    }

    /**
     * Debounces the search: every call cancels the previous wait, so typing three characters
     * within 500 ms sends one query, for the last text. Cancelling the job after the delay does
     * not stop a request already started, because getSuggestions launches its own coroutine.
     */
    fun updatePendingAddressWithSuggestion(value: String) {
        state = state.copy(pendingAddress = value)
        suggestionsJob?.cancel()
        suggestionsJob = viewModelScope.launch {
            delay(500)
            getSuggestions(value)
        }
    }

    fun updatePendingAddress(value: String) {
        state = state.copy(pendingAddress = value)
    }

    /**
     * Switches to the detail form for the suggestion and moves the camera to it;
     * moveCameraWithoutResponse stops the resulting settle from replacing this selection.
     */
    private fun selectAddress(addressSuggestion: AddressSuggestionResponse) {
        val addressString = addressSuggestion.answer
        val selectedAddress = addressSuggestion.data
        state = state.copy(
            bottomViewMode = BottomViewMode.EditAddress,
            addressString = addressString,
            selectedAddress = selectedAddress,
            isNeedToShowEditAddressForm = false,
            moveCameraWithoutResponse = true
        )
        moveCamera()
    }

    /**
     * Two-tap selection: the first tap copies the suggestion text into the field and refines the
     * search, and the second tap selects it. The flag then flips back to true, so the next pick
     * again needs two taps.
     */
    fun selectSuggestedAddress(addressSuggestion: AddressSuggestionResponse) {
        if (state.isFirstClickOnSuggestion) {
            updatePendingAddressWithSuggestion(addressSuggestion.answer)
            updateFirstClickOnSuggestion(false)
        } else {
            selectAddress(addressSuggestion)
            updateFirstClickOnSuggestion(true)
        }
    }

    fun updateBottomViewMode(value: BottomViewMode) {
        state = state.copy(bottomViewMode = value)
    }

    /**
     * Prefills the form from a saved address and enters edit mode; the display text prefers the
     * name over the summary.
     */
    fun updateEditableAddress(address: Address) {
        state = state.copy(
            bottomViewMode = BottomViewMode.EditAddress,
            addressString = address.name ?: address.addressSummary ?: "",
            pendingFlat = address.flat ?: "",
            pendingPorch = address.porch ?: "",
            pendingFloor = address.floor ?: "",
            pendingIntercom = address.intercom ?: "",
            pendingComment = address.comment ?: "",
            isGatePresent = address.gate ?: false,
            isFirstClickOnSuggestion = true,
            editableAddress = address,
            isEditableMode = true

        )
    }

    /**
     * Zoom 16 is closer than the user-location zoom of 14, so the edited address is shown in
     * detail.
     */
    private fun moveCameraToEditableAddress() {
        val address = state.editableAddress ?: return
        val position = CameraPosition(
            GeoPoint(
                address.latitude,
                address.longitude,
            ),
            Zoom(16f),
        )
        state.map?.camera?.move(position)
    }

    fun updateCartType(value: CartType) {
        state = state.copy(cartType = value)
    }

    fun bezTarelokSwitchChange() {
        state = state.copy(bezTarelokSwitchChecked = !state.bezTarelokSwitchChecked)
    }

    fun showLocationError() {
        state = state.copy(showLocationError = true)
    }

    fun showEnterAddressView() {
        // Seeds the manual-entry field with the current address text before opening the form.
        state = state.copy(pendingAddress = state.addressString, isNeedToShowEditAddressForm = true)
    }

    fun closeEnterAddressView() {
        state = state.copy(
            bottomViewMode = BottomViewMode.SelectAddress,
            isNeedToShowEditAddressForm = false
        )
    }

    fun closeEnterAddressForm() {
        state = state.copy(isNeedToShowEditAddressForm = false)
    }

    fun updateScreenMode(mode: CreateAddressScreenMode) {
        state = state.copy(screenMode = mode)
    }

    /**
     * The restaurant is looked up by the address's nearestRestaurant. Regular and special carts
     * store nothing when it is not found, while BezTarelok matches its own department number. A
     * Delivery result is prepared for sendBroadcast for every cart except BezTarelok, even if the
     * restaurant is null.
     */
    private fun storeAddress(pickedAddress: Address) {
        val addressRestaurant = addressStorage.restaurantsList.firstOrNull {
            it.pk == pickedAddress.nearestRestaurant
        }
        when (state.cartType) {
            CartType.REGULAR -> addressRestaurant?.let { restaurant ->
                storeRegularAddress(pickedAddress, restaurant)
            }

            CartType.SPECIAL -> addressRestaurant?.let { restaurant ->
                saveSpecialMenuAddress(pickedAddress, restaurant)
            }

            CartType.BEZ_TARELOK -> storeBezTarelokAddress(pickedAddress)
            else -> Unit
        }
        if (state.cartType != CartType.BEZ_TARELOK) {
            state = state.copy(
                deliveryTypeResultForBroadcast = Delivery(
                    address = pickedAddress,
                    restaurant = addressRestaurant
                )
            )
        }
        state = state.copy(finishActivity = true)
    }

    /**
     * Saves the address as the regular cart's delivery choice and records its restaurant.
     */
    private fun storeRegularAddress(
        preferredAddress: Address,
        preferredRestaurant: Restaurant
    ) {
        addressStorage.deliveryType = DeliveryType.DELIVERY
        addressStorage.pickedAddress = preferredAddress
        addressStorage.deliveryRestaurant = preferredRestaurant
        addressStorage.preferredRestaurantId = preferredRestaurant.pk
    }

    /**
     * Saves the address and its restaurant for the special-menu cart, without changing its
     * delivery type.
     */
    private fun saveSpecialMenuAddress(
        preferredAddress: Address,
        preferredRestaurant: Restaurant
    ) {
        specialMenuStorage.pickedAddress = preferredAddress
        specialMenuStorage.addressRestaurant = preferredRestaurant
    }

    /**
     * Stores nothing when no restaurant matches the address's BezTarelok department number.
     */
    private fun storeBezTarelokAddress(preferredAddress: Address) {
        val bezTarelokRestaurant = addressStorage.restaurantsList.find {
            it.pk == preferredAddress.bezTarelokDepartmentNumber
        } ?: return
        bezTarelokStorage.pickedAddress = preferredAddress
        bezTarelokStorage.deliveryRestaurant = bezTarelokRestaurant
        bezTarelokStorage.preferredRestaurantId = bezTarelokRestaurant.pk
        bezTarelokStorage.deliveryType = DeliveryType.DELIVERY
    }

    /**
     * Sends the result prepared by storeAddress; if storeAddress has not run, the extra is null.
     * Intents are limited to the app's own package, and other cart types send nothing.
     */
    fun sendBroadcast(context: FragmentActivity) {
        when (state.cartType) {
            CartType.REGULAR ->
                Intent("DELIVERY_TYPE")
                    .setPackage(context.packageName)
                    .putExtra(
                        "DELIVERY_TYPE_KEY",
                        state.deliveryTypeResultForBroadcast
                    )
                    .also { context.sendBroadcast(it) }

            CartType.SPECIAL ->
                Intent("SPECIAL_MENU_DELIVERY_TYPE")
                    .setPackage(context.packageName)
                    .putExtra(
                        "SPECIAL_MENU_DELIVERY_TYPE_KEY",
                        state.deliveryTypeResultForBroadcast
                    )
                    .also { context.sendBroadcast(it) }

            else -> Unit
        }
    }

    private fun updateFirstClickOnSuggestion(value: Boolean) {
        state = state.copy(isFirstClickOnSuggestion = value)
    }

    fun updateNeedToSaveAsDeliveryAddressValue(value: Boolean) {
        state = state.copy(needToSaveAsDeliveryAddress = value)
    }

    /**
     * Receives messages from errorHandler; closeErrorDialog clears them.
     */
    override fun onError(message: String) {
        state = state.copy(errorString = message)
    }
}
