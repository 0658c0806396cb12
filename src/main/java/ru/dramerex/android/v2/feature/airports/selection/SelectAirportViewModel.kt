/*
 * Drives the airport pickup screen: it builds restaurant item models from the stored airport
 * restaurant list, picks an airport and departure area, filters the visible restaurants, and
 * checks a chosen pickup time against precheck intervals. All screen data lives in one Compose
 * state object that every method replaces through copy, so each change triggers recomposition.
 * initFirstState is the central rebuild path, run from mountData, onResume and after a new
 * location arrives. It builds restaurants only when the current list is empty, which is why the
 * location update clears that list first. Selecting a restaurant saves its id, loads a precheck,
 * then either opens the interval picker or validates the stored time, while active airport orders
 * are streamed into the state for the view model's lifetime.
 */
package ru.dramerex.android.v2.feature.airports.selection

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.location.LocationServices
import javax.inject.Inject
import kotlinx.coroutines.launch
import retrofit2.HttpException
import ru.dramerex.android.core.android.application.DramerexApplication
import ru.dramerex.android.core.auth.TokenStorage
import ru.dramerex.android.core.storage.address.AddressStorage
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.core.storage.airport.AirportStorage
import ru.dramerex.android.core.storage.auth.ProfileStorage
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.feature.delivery.redesign.intervalpicker.model.IntervalPickerModel
import ru.dramerex.android.feature.restaurant.list.mapper.RestaurantDistanceMapper
import ru.dramerex.android.feature.restaurant.pick.mapper.RestaurantPhotoUrlMapper
import ru.dramerex.android.service.dto.AirportDepartureArea
import ru.dramerex.android.service.dto.AirportType
import ru.dramerex.android.service.dto.Restaurant
import ru.dramerex.android.v2.core.analytics.AnalyticsActions
import ru.dramerex.android.v2.core.android.errorhandler.ComposeErrorHandler
import ru.dramerex.android.v2.core.android.errorhandler.ErrorListener
import ru.dramerex.android.v2.core.state.DramerexExpectedError
import ru.dramerex.android.v2.core.state.Outcome
import ru.dramerex.android.v2.feature.dashboard.menu.usecase.CartUseCase
import ru.dramerex.android.v2.feature.dashboard.menu.usecase.PreCheckUseCase
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.activeorder.ActiveOrderMapper
import ru.dramerex.android.v2.state.OrdersInteractor

class SelectAirportViewModel @Inject constructor(
    private val addressStorage: AddressStorage,
    private val restaurantPhotoUrlMapper: RestaurantPhotoUrlMapper,
    private val airportStorage: AirportStorage,
    private val tokenStorage: TokenStorage,
    private val distanceMapper: RestaurantDistanceMapper,
    private val errorHandler: ComposeErrorHandler,
    private val cartUseCase: CartUseCase,
    private val preCheckUseCase: PreCheckUseCase,
    private val profileStorage: ProfileStorage,
    private val analytics: AnalyticsActions,
    private val ordersInteractor: OrdersInteractor,
    private val activeOrderMapper: ActiveOrderMapper
) : ViewModel(), ErrorListener {

    /**
     * Single holder of screen state; because each update swaps in a new copy, a method that reads
     * state right after writing it sees its own change.
     */
    var state by mutableStateOf(SelectedAirportScreenState())

    init {
        errorHandler.setErrorListener(this)
        // The current orders state is mapped before collecting the stream, so active orders appear
        // even before the first emission. Only orders of the AIRPORT cart type are kept, and
        // collection lasts until viewModelScope is cancelled.
        viewModelScope.launch {
            state = state.copy(
                activeOrders = activeOrderMapper
                    .buildItemsFromOrdersState(ordersInteractor.state)
                    .filter { it.orderType == CartType.AIRPORT }
            )
            ordersInteractor.stream().collect { ordersState ->
                state = state.copy(
                    activeOrders = activeOrderMapper
                        .buildItemsFromOrdersState(ordersState)
                        .filter { it.orderType == CartType.AIRPORT }
                )
            }
        }
    }

    fun mountData() {
        initFirstState()
    }

    private fun initFirstState() {
        // The hint shows only when it was never dismissed and no preferred restaurant is stored.
        // For example, a false hint flag with a null id gives true.
        updateHintVisibility(!airportStorage.isHintShowed && airportStorage.preferredRestaurantId == null)

        // Получить нужную информацию о ресторанах (список магазинов в аэропортах)
        updateChatIconVisibility()
        val selectedRestaurant = getSelectedRestaurantFromStorage()
        val deliveryTimeResult = airportStorage.deliveryTimeResult

        // Rebuilt only while the state list is empty. A non-empty restaurantsFromModel keeps just
        // those pks, so ids [3, 7] keep only restaurants 3 and 7; an empty one keeps all. Ids
        // received after the list is built have no effect until it is cleared.
        val restaurants = state.restaurants.ifEmpty {
            val restaurantsList =
                addressStorage.airportRestaurantsList
                    .filter { restaurant ->
                        if (state.restaurantsFromModel.isEmpty()) true else state.restaurantsFromModel.contains(
                            restaurant.pk
                        )
                    }
                    .map { restaurant ->
                        mapToRestaurantItemModel(restaurant)
                    }
            restaurantsList
        }

        // The selected restaurant is kept only when a delivery time is stored. The airport falls
        // back in order: selected restaurant's airport, nearest airport by distance, then
        // SHEREMETYEVO. The area comes only from the selected restaurant, so without one
        // filterRestaurants leaves filteredRestaurants unchanged.
        state = state.copy(
            restaurants = restaurants,
            selectedRestaurant = if (deliveryTimeResult != null) selectedRestaurant else null,
            deliveryTimeResult = deliveryTimeResult,
            selectedAirport = selectedRestaurant?.airport
                ?: getNearestAirport(restaurants)
                ?: AirportType.SHEREMETYEVO,
            selectedAirportDepartureArea = selectedRestaurant?.departureArea
        )

        filterRestaurants()
    }

    fun isAuthorized(): Boolean = tokenStorage.isTokenAvailable()

    /**
     * Resolves the stored preferred id against the current airport restaurant list, giving null
     * when no id is stored or no pk matches.
     */
    private fun getSelectedRestaurantFromStorage(): RestaurantItemModel? {
        return airportStorage.preferredRestaurantId?.let { id ->
            addressStorage.airportRestaurantsList.find { it.pk == id }
                ?.let { restaurant ->
                    mapToRestaurantItemModel(restaurant)
                }
        }
    }

    fun updateAirportSelectionBackgroundAlpha(value: Float) {
        state = state.copy(airportSelectionBackgroundAlpha = value)
    }

    fun updateSelectedAirport(airportType: AirportType) {
        // The airport must be written before the area check, because isDepartureAreaEnable reads
        // state.selectedAirport.
        state = state.copy(selectedAirport = airportType)
        analytics.trackAirportSelection(airportType.name)

        // If the current area has no open restaurant at the new airport, the first area in enum
        // order that has one replaces it; if no area qualifies, the old area stays.
        if (state.selectedAirportDepartureArea != null) {
            if (!isDepartureAreaEnable(state.selectedAirportDepartureArea!!)) {
                val firstEnableDepartureArea =
                    AirportDepartureArea.values().firstOrNull { isDepartureAreaEnable(it) }
                if (firstEnableDepartureArea != null) {
                    state = state.copy(selectedAirportDepartureArea = firstEnableDepartureArea)
                }
            }
        }
        filterRestaurants()
    }

    fun updateSelectedDepartureArea(area: AirportDepartureArea) {
        state = state.copy(selectedAirportDepartureArea = area)
        filterRestaurants()
    }

    /**
     * Takes the first photo URL or null and an empty name when it is missing; the distance stays
     * null until a location is known.
     */
    private fun mapToRestaurantItemModel(restaurant: Restaurant) =
        RestaurantItemModel(
            restaurant.pk,
            restaurantPhotoUrlMapper.map(restaurant).firstOrNull(),
            restaurant.name.orEmpty(),
            restaurant.address,
            getAirport(restaurant),
            getDepartureArea(restaurant),
            getDistance(restaurant),
            restaurant
        )

    /**
     * Resolves the airport title resource to text and matches fixed airport names, checking
     * Domodedovo first. A missing title or no match gives null, and such restaurants never pass
     * the airport filters.
     */
    private fun getAirport(restaurant: Restaurant): AirportType? {
        val airportTitle = restaurant.airport?.titleRes?.let {
            DramerexApplication.self.getString(it)
        }

        if (airportTitle?.contains("Домодедово") == true) return AirportType.DOMODEDOVO
        if (airportTitle?.contains("Шереметьево") == true) return AirportType.SHEREMETYEVO

        return null
    }

    private fun getDepartureArea(restaurant: Restaurant): AirportDepartureArea? {
        // Matched by address substring with the international check first, so an address
        // containing both words maps to INTERNATIONAL; no match gives null.
        if (restaurant.address.contains("Международная")) return AirportDepartureArea.INTERNATIONAL
        if (restaurant.address.contains("Российская")) return AirportDepartureArea.RUSSIAN

        return null
    }

    fun updateSelectedRestaurant(restaurantItemModal: RestaurantItemModel) {
        state = state.copy(selectedRestaurant = restaurantItemModal, preCheckResponse = null)
        // The id is persisted before the precheck. The coroutine then opens the picker when no
        // time is stored, otherwise it validates the stored time.
        saveSelectedRestaurantToStorage(restaurantItemModal.restaurant.pk)

        // Проверяем есть ли доступные слоты для времени самовывоза
        // (доступные слоты для времени можно взять из предчека)
        viewModelScope.launch {
            getPreCheck()
            if (state.deliveryTimeResult == null)
                showIntervalPickerModal()
            else checkPickupInterval()
        }
    }

    private fun checkPickupInterval() {
        // Precheck intervals win over the restaurant's own. The method returns silently when there
        // is no restaurant, no intervals or no stored time.
        val intervalsOrNull = state.selectedRestaurant?.restaurant
            ?.let { restaurant ->
                state.preCheckResponse?.intervals ?: restaurant.intervals
            }
            ?: return

        val timeResult = state.deliveryTimeResult ?: return

        // Valid only if some takeaway day has the same date and an interval with the same time.
        // For example, a stored 12:00 on a day offering only 12:30 clears the time and reopens the
        // picker.
        val isTimeIntervalAwailble = intervalsOrNull.takeaway.any { day ->
            if (day.date == timeResult.date) {
                day.intervals.any { interval -> interval.time == timeResult.time }
            } else false
        }

        if (!isTimeIntervalAwailble) {
            state = state.copy(deliveryTimeResult = null)
            showIntervalPickerModal()
        }
    }

    fun buildPickupTimeString(): String {
        // Gives an empty string when no pickup time is stored.
        val date =
            state.deliveryTimeResult?.toShortDateTimeString().orEmpty()

        return date
    }

    /**
     * Получить предчек
     */
    private suspend fun getPreCheck() {
        // Skipped for users without a token and when no restaurant is selected; the loading flag
        // is set only around the network call.
        if (!isAuthorized()) return
        val restaurantId = state.selectedRestaurant?.restaurant?.pk ?: return

        updateLoading(true)
        val result = preCheckUseCase.getPreCheck(
            deliveryType = DeliveryType.PICKUP,
            restaurantId = restaurantId,
            cartType = CartType.AIRPORT
        )
        updateLoading(false)
        // On success the response feeds later interval lookups. An expected error carrying HTTP
        // 460 starts airport cart creation; other expected errors go to the error handler with the
        // true flag.
        when (result) {
            is Outcome.Ok -> {
                state = state.copy(preCheckResponse = result.value)
            }
            is Outcome.Error -> {
                val error = result.error
                if (error is DramerexExpectedError) {
                    val exception = error.exception
                    if (exception is HttpException && exception.code() == 460) {
                        createAirportCart()
                    } else {
                        errorHandler.handleError(exception, true)
                    }
                }
            }
        }
    }

    /**
     * Cart creation runs in its own coroutine and is not awaited, so getPreCheck finishes before
     * the cart exists and no second precheck is made here.
     */
    private fun createAirportCart() {
        state.selectedRestaurant?.restaurant?.pk?.let { restaurantId ->
            viewModelScope.launch {
                cartUseCase.createCart(
                    cartType = CartType.AIRPORT,
                    restaurantId = restaurantId,
                    deliveryType = DeliveryType.PICKUP
                )
            }
        }
    }

    private fun updateLoading(value: Boolean) {
        state = state.copy(isLoading = value)
    }

    /**
     * Показать пикер интервалов самовывоза
     */
    fun showIntervalPickerModal() {
        // Opens nothing when there is no restaurant or neither the precheck nor the restaurant
        // supplies intervals.
        val restaurant = state.selectedRestaurant?.restaurant ?: return
        val intervals = state.preCheckResponse?.intervals ?: restaurant.intervals ?: return
        val model = IntervalPickerModel(
            entities = intervals.takeaway,
            deliveryType = DeliveryType.PICKUP,
            currentState = null,
            text = "",
            shouldAddAsapItem = false,
            airportMode = true,
            restaurant = restaurant,
            isOpenFromModalInAirportMode = false,
        )
        updateIntervalPickerModal(model)
    }

    fun updateIntervalPickerModal(model: IntervalPickerModel?) {
        state = state.copy(intervalPickerModel = model)
    }

    fun updateDeliveryTime() {
        // Rereads the time from storage rather than taking a parameter, then switches the screen
        // to the menu.
        state = state.copy(deliveryTimeResult = airportStorage.deliveryTimeResult)
        updateAirportScreenMode(AirportMenuScreenMode.Menu)
    }

    fun updateAirportScreenMode(value: AirportMenuScreenMode) {
        state = state.copy(airportMenuScreenMode = value)
    }

    fun updateHintVisibility(value: Boolean) {
        state = state.copy(showHint = value)
        // Hiding persists the flag so initFirstState will not show the hint again; showing never
        // resets it.
        if (!value) airportStorage.isHintShowed = true
    }

    fun updateHintBottomBound(value: Dp) {
        state = state.copy(hintBottomBound = value)
    }

    fun updateHintHeight(value: Dp) {
        state = state.copy(hintHeight = value)
    }

    fun getHintTopPadding(statusBarHeight: Dp): Dp {
        // bottom + 10dp − height − status bar, clamped at zero; for example 200 + 10 − 120 − 24 =
        // 66dp. A missing height counts as 0dp.
        val padding = state.hintBottomBound + 10.dp - (state.hintHeight ?: 0.dp) - statusBarHeight
        return if (padding > 0.dp) padding else 0.dp
    }

    private fun saveSelectedRestaurantToStorage(restaurantId: Int?) {
        airportStorage.preferredRestaurantId = restaurantId
    }

    fun onResume() {
        initFirstState()
    }

    fun updateContentBottomSheetPeekHeight(
        airportsDescriptionItemsHeight: Dp,
        statusBarHeight: Dp
    ) {
        // Screen height minus status bar, description items and header; for example 800 − 24 − 300
        // − 100 = 376dp. A non-positive result falls back to 300dp.
        val height = state.screenHeight -
                statusBarHeight -
                airportsDescriptionItemsHeight -
                state.airportsHeaderHeight

        state = state.copy(
            contentBottomSheetPeekHeight = if (height > 0.dp) height else 300.dp
        )
    }

    private fun filterRestaurants() {
        // Without a selected area the previous filteredRestaurants stays as is. Restaurants with a
        // null airport or area never match a non-null selection.
        if (state.selectedAirportDepartureArea == null) return

        val restaurants = state.restaurants
            .filter { it.airport == state.selectedAirport }
            .filter { it.departureArea == state.selectedAirportDepartureArea }

        state = state.copy(filteredRestaurants = restaurants)
    }

    /**
     * Определение геолокации
     */
    fun checkPermission(context: Context): Boolean {
        // Only fine location is checked; coarse-only permission yields false.
        return ActivityCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    fun updateLocation(context: Context) {
        // runCatching only absorbs exceptions thrown while getting the client or registering the
        // listener. A null last location is ignored and leaves the state as it was.
        runCatching {
            val locationProvider = LocationServices.getFusedLocationProviderClient(context)
            locationProvider.lastLocation.addOnSuccessListener { location ->
                if (location != null) {
                    updateLocation(location)
                }
            }
        }.exceptionOrNull()
    }

    fun checkGPSEnable(context: Context): Boolean {
        return (context.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    private fun updateLocation(location: Location) {
        // Clearing restaurants forces initFirstState to rebuild the models, so distances and the
        // nearest airport use the new location.
        state = state.copy(
            location = location,
            restaurants = listOf()
        )
        initFirstState()
    }

    private fun getDistance(restaurant: Restaurant): Float? {
        val location = state.location ?: return null
        return distanceMapper.map(restaurant, location)
    }

    /**
     * Picks the restaurant with the smallest non-null distance and resolves its airport from the
     * raw restaurant; with no distances the result is null.
     */
    private fun getNearestAirport(restaurants: List<RestaurantItemModel>): AirportType? {
        return restaurants
            .filter { it.distance != null }
            .minByOrNull { it.distance ?: 0f }
            ?.restaurant?.let { getAirport(it) }
    }

    /**
     * An area counts as enabled when at least one restaurant at the selected airport in that area
     * has closed equal to false; a null closed value does not count as open.
     */
    fun isDepartureAreaEnable(departureArea: AirportDepartureArea): Boolean {
        val filteredRestaurants = state.restaurants
            .filter { it.airport == state.selectedAirport }
            .filter { it.departureArea == departureArea }

        return filteredRestaurants.any { it.restaurant.closed == false } && filteredRestaurants.isNotEmpty()
    }

    fun isAirportEnable(airport: AirportType): Boolean {
        val filteredRestaurants = state.restaurants
            .filter { it.airport == airport }

        return filteredRestaurants.any { it.restaurant.closed == false } && filteredRestaurants.isNotEmpty()
    }

    private fun updateChatIconVisibility() {
        state = state.copy(
            isNeedToShowChatIcon = profileStorage.isChatEnabled
        )
    }

    fun updateAirportsHeaderHeight(value: Dp) {
        state = state.copy(airportsHeaderHeight = value)
    }

    fun updateScreenHeight(value: Dp) {
        state = state.copy(screenHeight = value)
    }

    fun onActivityModelReceived(
        restaurants: List<Int>,
        showRestaurantMenu: Boolean
    ) {
        // These ids apply only the next time initFirstState builds the restaurant list. The menu
        // mode is entered only when the address storage holds a preferred id and the flag is set.
        state = state.copy(restaurantsFromModel = restaurants)
        if (addressStorage.preferredRestaurantId != null && showRestaurantMenu) {
            updateAirportScreenMode(AirportMenuScreenMode.Menu)
        }
    }

    /**
     * Messages reported through the error handler leave this screen's state unchanged.
     */
    override fun onError(message: String) = Unit
}
