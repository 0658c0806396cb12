/*
 * Drives the delivery address picker screen. It loads the user's saved addresses, works out which
 * restaurant serves the selected address, loads delivery intervals through a pre-check and writes
 * the final choice into the storage for the current cart type. All screen data lives in one
 * Compose-observed state value that is replaced by copy on every change. A typical path is
 * refreshAddresses or onItemClicked, then a restaurant-list request, then
 * getSelectedDeliveryRestaurantId, then updatePreCheck, then checkDeliveryTimeResult;
 * saveDeliveryInfo commits the result. Set the cart type with updateCartType before refreshing,
 * because every storage read and write depends on it.
 */
package ru.dramerex.android.v2.feature.delivery.delivery

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.io.Serializable
import javax.inject.Inject
import kotlinx.coroutines.launch
import ru.dramerex.android.R
import ru.dramerex.android.core.android.application.DramerexApplication
import ru.dramerex.android.core.android.sharedprefs.CreateOrderStorage
import ru.dramerex.android.core.framework.ResourcesWrapper
import ru.dramerex.android.core.storage.StorageService
import ru.dramerex.android.core.storage.address.AddressStorage
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.core.storage.beztarelok.BezTarelokStorage
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.core.storage.settings.SettingStorage
import ru.dramerex.android.core.storage.specialmenu.SpecialMenuStorage
import ru.dramerex.android.feature.address.pick.domain.Delivery
import ru.dramerex.android.feature.address.pick.domain.DeliveryTypeResult
import ru.dramerex.android.feature.address.pick.mapper.AddressStringFormatter
import ru.dramerex.android.feature.beztarelok.delivery.type.events.BezTarelokDeliveryTypeEvent
import ru.dramerex.android.feature.cart.service.dto.IntervalResponse
import ru.dramerex.android.feature.dashboard.fragment.menu.service.AddressRestaurant
import ru.dramerex.android.feature.delivery.redesign.intervalpicker.model.IntervalPickerModel
import ru.dramerex.android.feature.delivery.time.broadcastreceiver.DeliveryTimeResult
import ru.dramerex.android.feature.delivery.time.broadcastreceiver.ExactTime
import ru.dramerex.android.feature.delivery.type.presenter.DishIntervalFilter
import ru.dramerex.android.feature.specialmenu.delivery.type.presenter.SpecialMenuIntervalGenerator
import ru.dramerex.android.feature.specialmenu.event.mapper.SpecialMenuEventMapper
import ru.dramerex.android.service.dto.Address
import ru.dramerex.android.service.dto.Dish
import ru.dramerex.android.service.dto.Restaurant
import ru.dramerex.android.service.dto.search.DishAvailableInterval
import ru.dramerex.android.v2.core.android.errorhandler.ComposeErrorHandler
import ru.dramerex.android.v2.core.android.errorhandler.ErrorListener
import ru.dramerex.android.v2.core.state.Outcome
import ru.dramerex.android.v2.feature.cart.widgets.LowCostDeliveryModelMapper
import ru.dramerex.android.v2.feature.dashboard.menu.usecase.PreCheckUseCase
import ru.dramerex.android.v2.feature.specialmenu.filter.SpecialMenuCategoriesFilter
import ru.dramerex.android.v2.service.AddressService
import ru.dramerex.android.v2.state.ProfileInteractor

class PickAddressViewModel @Inject constructor(
    private val errorHandler: ComposeErrorHandler,
    private val addressService: AddressService,
    private val resourcesWrapper: ResourcesWrapper,
    private val addressStringFormatter: AddressStringFormatter,
    private val storageService: StorageService,
    private val addressStorage: AddressStorage,
    private val specialMenuStorage: SpecialMenuStorage,
    private val bezTarelokStorage: BezTarelokStorage,
    private val preCheckUseCase: PreCheckUseCase,
    private val specialMenuCategoriesFilter: SpecialMenuCategoriesFilter,
    private val specialMenuEventMapper: SpecialMenuEventMapper,
    private val specialMenuIntervalGenerator: SpecialMenuIntervalGenerator,
    private val createOrderStorage: CreateOrderStorage,
    private val settingStorage: SettingStorage,
    private val intervalFilter: DishIntervalFilter,
    private val profileInteractor: ProfileInteractor,
    private val lowCostDeliveryModelMapper: LowCostDeliveryModelMapper,
) : ViewModel(), ErrorListener {

    init {
        // Registering in init routes every error passed to errorHandler.handleError, including
        // failures in refreshAddresses, into onError for as long as this model exists.
        errorHandler.setErrorListener(this)
    }

    /**
     * Single source of truth for the screen. Each update assigns a new copy so Compose recomposes.
     * Updates run on viewModelScope, which uses the main dispatcher, so the copy-and-assign steps
     * do not race each other.
     */
    var state: PickAddressViewState by mutableStateOf(PickAddressViewState())

    override fun onError(message: String) {
        // The message stays in state until closeErrorDialog clears it.
        state = state.copy(errorString = message)
    }

    /**
     * The cart type picks the storage (regular, special menu or bez tarelok) that later reads and
     * writes use, and it decides which branches refreshAddresses and saveDeliveryInfo take.
     */
    fun updateCartType(cartType: CartType) {
        state = state.copy(cartType = cartType)
    }

    fun updateSpecialCategoryId(id: Int) {
        state = state.copy(specialCategoryId = id)
    }

    fun refreshAddresses() {
        viewModelScope.launch {
            // Loads the stored delivery time before the intervals are rebuilt, so
            // checkDeliveryTimeResult later tests a current value against the new intervals.
            updateDeliveryTimeResult()
            runCatching {
                state = state.copy(isLoading = true)
                // The selected address comes from storage for the current cart type. If reading it
                // or getAddressList throws, the onFailure branch reports the error and stops
                // loading.
                updateSelectedAddress(state.cartType)
                profileInteractor.getAddressList()
            }.onSuccess { addresses ->
                state = state.copy(
                    addresses = addresses
                )
                // The stored time is sent with the restaurant request in formatWithT form. A null
                // time means no time is sent.
                val pickedDeliveryTimeResult = storageService.getDeliveryTimeResult(state.cartType)
                // Only regular carts ask the server which restaurants serve the address. The inner
                // runCatching makes a failed restaurant request fall back to nearestRestaurant
                // instead of failing the whole refresh.
                if (state.cartType == CartType.REGULAR) {
                    state.selectedAddress?.let { address ->
                        runCatching {
                            addressService.getRestaurantListAtThisAddress(
                                id = address.id,
                                deliveryTime = pickedDeliveryTimeResult?.formatWithT()
                            )
                        }.onSuccess { response ->
                            val selectedDepartment = getSelectedDeliveryRestaurantId(response.restaurants, address.nearestRestaurant)
                            // The resolved id is matched against the cached restaurantsList. If
                            // the id is not there, the shown name becomes null and no restaurant
                            // is stored, but the pre-check still runs with the id.
                            val selectedRestaurant = addressStorage.restaurantsList
                                .firstOrNull { it.pk == selectedDepartment }

                            updateDeliveryRestaurantName(selectedRestaurant?.name)
                            selectedRestaurant?.let { storeRegularDeliveryRestaurant(it) }
                            val departments = response.restaurants?.map { it.id } ?: emptyList()
                            updateDeliveryRestaurants(departments)
                            selectedDepartment?.let { updatePreCheck(selectedDepartment, address.id) }
                        }.onFailure {
                            // Fallback when the restaurant request fails: intervals are loaded for
                            // the address's nearest restaurant, if it has one.
                            address.nearestRestaurant?.let { updatePreCheck(it, address.id) }
                        }
                    }
                }
                // Special menu carts build their intervals locally from the category and the
                // restaurant, without a restaurant request. The stored time is then checked
                // against those intervals.
                if (state.cartType == CartType.SPECIAL) {
                    state.selectedAddress?.let { updateIntervalsForSpecialMenu(it) }
                    checkDeliveryTimeResult()
                }
                // Success and failure both end by clearing isLoading and setting
                // isAddressesLoading to true.
                state = state.copy(isLoading = false, firstStateIsLoaded = true)
            }.onFailure { exception ->
                errorHandler.handleError(exception)
                state = state.copy(isLoading = false, firstStateIsLoaded = true)
            }
        }
    }

    /**
     * Commits the picked address for the given cart type. The restaurant comes from the stored
     * delivery restaurant for regular carts, from the department number for bez tarelok and from
     * nearestRestaurant for special carts. For example, a special cart whose address has a null
     * nearestRestaurant stores nothing.
     */
    fun saveDeliveryInfo(cartType: CartType, shouldSaveDeliveryTimeResult: Boolean = true) {
        if (shouldSaveDeliveryTimeResult) {
            // The delivery time is saved before the address, and its save does not depend on
            // whether a restaurant id is found.
            saveDeliveryTimeResult()
        }
        state.selectedAddress?.let { selectedAddress ->
            val restaurantId: Int? = when (cartType) {
                CartType.REGULAR -> addressStorage.deliveryRestaurant?.pk
                CartType.BEZ_TARELOK -> selectedAddress.bezTarelokDepartmentNumber
                CartType.SPECIAL -> selectedAddress.nearestRestaurant
                else -> null
            }
            restaurantId?.let {
                storeAddress(selectedAddress, restaurantId, cartType)
            }
        }
    }

    fun onItemClicked(address: Address, cartType: CartType) {
        // Regular carts store the address only after the asynchronous restaurant lookup finishes.
        // Bez tarelok stores it at once, if the address has a department number. All other cart
        // types take the special menu path with the nearest restaurant.
        when (cartType) {
            CartType.REGULAR -> {
                updateIntervalsForRegularCart(address, cartType)
            }
            CartType.BEZ_TARELOK -> {
                address.bezTarelokDepartmentNumber?.let { departmentId ->
                    storeAddress(
                        pickedAddress = address,
                        restaurantId = departmentId,
                        cartType = cartType
                    )
                }
            }
            else -> {
                // Intervals are rebuilt from state.specialCategoryId, so updateSpecialCategoryId
                // must be called before this for the intervals to be non-empty.
                updateIntervalsForSpecialMenu(address)
                address.nearestRestaurant?.let {
                    storeAddress(
                        pickedAddress = address,
                        restaurantId = it,
                        cartType = cartType
                    )
                }
            }
        }
    }

    private fun updateIntervalsForRegularCart(address: Address, cartType: CartType) {
        // The stored regular time is read before the coroutine starts, so the request uses the
        // time as it was at the moment of the click.
        val pickedDeliveryTimeResult = storageService.getDeliveryTimeResult(CartType.REGULAR)
        viewModelScope.launch {
            runCatching {
                state = state.copy(isLoading = true)
                addressService.getRestaurantListAtThisAddress(
                    id = address.id,
                    deliveryTime = pickedDeliveryTimeResult?.formatWithT()
                )
            }.onSuccess { response ->
                val selectedDepartment = getSelectedDeliveryRestaurantId(response.restaurants, address.nearestRestaurant)
                val selectedRestaurant = addressStorage.restaurantsList
                    .firstOrNull { it.pk == selectedDepartment }

                updateDeliveryRestaurantName(selectedRestaurant?.name)
                val departments = response.restaurants?.map { it.id } ?: emptyList()
                updateDeliveryRestaurants(departments)
                selectedDepartment?.let {
                    updatePreCheck(selectedDepartment, address.id)
                    storeAddress(address, selectedDepartment, cartType)
                }
            }.onFailure {
                // When the request fails, the nearest restaurant is used for both the pre-check
                // and storage. With no nearest restaurant, nothing changes.
                address.nearestRestaurant?.let {
                    updatePreCheck(it, address.id)
                    storeAddress(address, it, cartType)
                }
            }
            // isLoading clears only after updatePreCheck returns, because that call suspends, so
            // the spinner covers the pre-check too.
            state = state.copy(isLoading = false)
        }
    }

    private fun storeAddress(pickedAddress: Address, restaurantId: Int, cartType: CartType) {
        // Nothing is stored if the restaurant id is not in the cached restaurantsList. For
        // example, id 12 with a cached list holding only 3 and 7 leaves storage and state
        // unchanged.
        val selectedRestaurant = addressStorage.restaurantsList.firstOrNull { it.pk == restaurantId }
        selectedRestaurant?.let {
            when (cartType) {
                CartType.REGULAR -> storeRegularAddress(pickedAddress, selectedRestaurant)
                CartType.BEZ_TARELOK -> storeBezTarelokAddress(pickedAddress)
                CartType.SPECIAL -> saveSpecialMenuAddress(pickedAddress, selectedRestaurant)
                else -> {}
            }
            // State is re-read from storage instead of being set from pickedAddress, so the screen
            // shows exactly what was persisted.
            updateSelectedAddress(cartType)
            // Bez tarelok sends its own event from storeBezTarelokAddress, so only regular and
            // special carts broadcast a Delivery here.
            if (cartType != CartType.BEZ_TARELOK) {
                val delivery = Delivery(pickedAddress, selectedRestaurant)
                sendBroadcast(DramerexApplication.self, cartType, delivery)
            }
        }
    }

    private fun updateSelectedAddress(cartType: CartType) {
        val pickedAddress = storageService.getPickedAddress(cartType)
        state = state.copy(selectedAddress = pickedAddress)
    }

    private fun storeRegularAddress(address: Address, preferredRestaurant: Restaurant) {
        // Writes the delivery type, address, restaurant and preferred id together, so these
        // regular-cart values stay consistent with each other.
        addressStorage.deliveryType = DeliveryType.DELIVERY
        addressStorage.pickedAddress = address
        addressStorage.deliveryRestaurant = preferredRestaurant
        addressStorage.preferredRestaurantId = preferredRestaurant.pk
    }

    /**
     * Changes only the restaurant and keeps the picked address. It is used when a new time or a
     * refresh selects a different restaurant for the same address.
     */
    private fun storeRegularDeliveryRestaurant(preferredRestaurant: Restaurant) {
        addressStorage.deliveryRestaurant = preferredRestaurant
        addressStorage.preferredRestaurantId = preferredRestaurant.pk
    }

    private fun saveSpecialMenuAddress(address: Address, preferredRestaurant: Restaurant) {
        specialMenuStorage.pickedAddress = address
        specialMenuStorage.addressRestaurant = preferredRestaurant
        specialMenuStorage.preferredRestaurantId = preferredRestaurant.pk
        specialMenuStorage.deliveryType = DeliveryType.DELIVERY
    }

    private fun storeBezTarelokAddress(address: Address) {
        // The restaurant is looked up again by department number. If it is not cached, the method
        // returns before anything is written and no event is sent.
        val selectedRestaurant = addressStorage.restaurantsList.firstOrNull { it.pk == address.bezTarelokDepartmentNumber }
        val restaurant = selectedRestaurant ?: return

        bezTarelokStorage.pickedAddress = address
        bezTarelokStorage.deliveryRestaurant = restaurant
        bezTarelokStorage.preferredRestaurantId = restaurant.pk
        bezTarelokStorage.deliveryType = DeliveryType.DELIVERY
        // Listeners learn of the change through the application event, which is sent only after
        // all four storage writes.
        DramerexApplication.self.sendEvent(BezTarelokDeliveryTypeEvent.DeliveryTypeChanged)
    }

    /**
     * setPackage restricts the broadcast to receivers inside this app. Each cart type uses its own
     * action and extra key, and the Delivery travels as a Serializable extra.
     */
    private fun sendBroadcast(context: Context, cartType: CartType, result: DeliveryTypeResult) {
        when (cartType) {
            CartType.REGULAR -> Intent("DELIVERY_TYPE")
                .setPackage(context.packageName)
                .putExtra("DELIVERY_TYPE_KEY", result as Serializable)
                .let { context.sendBroadcast(it) }
            CartType.SPECIAL -> Intent("SPECIAL_MENU_DELIVERY_TYPE")
                .setPackage(context.packageName)
                .putExtra("SPECIAL_MENU_DELIVERY_TYPE_KEY", result as Serializable)
                .let { context.sendBroadcast(it) }
            else -> { /* no broadcast */ }
        }
    }

    /**
     * The pre-check always runs as a regular cart with DELIVERY, whatever the cart type in state.
     * On Ok, the server intervals are filtered, trimmed for dish availability and stored with the
     * low-cost delivery model. Otherwise the intervals cached on the restaurant are used. Both
     * branches then check the stored time against the new intervals.
     */
    private suspend fun updatePreCheck(restaurantId: Int, addressId: Int? = null) {
        val deliveredCartType = CartType.REGULAR
        val result = preCheckUseCase.getPreCheck(
            addressId = addressId,
            deliveryType = DeliveryType.DELIVERY,
            restaurantId = restaurantId,
            cartType = deliveredCartType,
        )
        if (result is Outcome.Ok) {
            val preCheck = result.value
            // Only the delivery part of the filtered intervals is kept, because this screen covers
            // delivery only.
            val intervals = preCheckUseCase.filterIntervals(preCheck.intervals).delivery
            state = state.copy(
                intervals = filterIntervalsByDishAvailable(intervals),
                lowCostDeliveryModel = lowCostDeliveryModelMapper.map(preCheck)
            )
            checkDeliveryTimeResult()
        } else {
            updateIntervalsFromRestaurant(restaurantId)
            checkDeliveryTimeResult()
        }
        // This runs last because findFirstAvailableInterval reads state.intervals, which the
        // branches above have just replaced.
        setDishAvailableTimeInterval()
    }

    private fun updateIntervalsFromRestaurant(restaurantId: Int) {
        val restaurant = addressStorage.restaurantsList.firstOrNull { it.pk == restaurantId }
        // A restaurant that is not cached, or has no delivery intervals, yields an empty list.
        val intervals = restaurant?.intervals?.delivery ?: emptyList()
        state = state.copy(intervals = filterIntervalsByDishAvailable(intervals))
    }

    private fun checkDeliveryTimeResult() {
        // The result is null when no time is chosen, so only an explicit false from
        // isIntervalInList, meaning the time is not among the current intervals, triggers a reset.
        val intervalCheckResult = state.deliveryTimeResult?.let {
            preCheckUseCase.isIntervalInList(
                intervalsListResponse = state.intervals,
                deliveryTimeResult = it
            )
        }
        if (intervalCheckResult == false) {
            when (state.cartType) {
                // Special and regular carts clear the stored time. For other carts storage is left
                // as is and the state is simply reloaded from it.
                CartType.SPECIAL -> storageService.setDeliveryTimeResult(CartType.SPECIAL, null)
                CartType.REGULAR -> storageService.setDeliveryTimeResult(CartType.REGULAR, null)
                else -> {
                    // do nothing
                }
            }
            updateDeliveryTimeResult()
        }
    }

    /**
     * With an argument, the time is persisted first and then shown. Without one, it is reloaded
     * from storage. isAsapSelected is true only for regular carts with no time. For example, a
     * REGULAR cart with nothing stored and no argument gives isAsapSelected true and a null
     * deliveryTimeResult.
     */
    fun updateDeliveryTimeResult(deliveryTimeResult: DeliveryTimeResult? = null) {
        val pickedDeliveryTimeResult = deliveryTimeResult ?: storageService.getDeliveryTimeResult(state.cartType)
        if (deliveryTimeResult != null) {
            storageService.setDeliveryTimeResult(state.cartType, deliveryTimeResult)
        }
        state = state.copy(
            isAsapSelected = state.cartType == CartType.REGULAR && pickedDeliveryTimeResult == null,
            deliveryTimeResult = pickedDeliveryTimeResult
        )
        // For regular carts, every time change requests the restaurant list again using the stored
        // time.
        if (state.cartType == CartType.REGULAR) { updateDeliveryRestaurantsForRegularCart(isAsap = false) }
    }

    /**
     * Consumes the one-shot dish availability interval for regular carts. It finds the first day
     * in state.intervals that fits the interval, picks that day's first time slot as an ExactTime
     * and persists it through updateDeliveryTimeResult.
     */
    private fun setDishAvailableTimeInterval() {
        if (state.cartType == CartType.REGULAR) {
            val dishAvailableInterval = state.temporaryDishAvailabilityInterval
            val minimumDeliveryTimeResult = dishAvailableInterval?.let {
                intervalFilter.findFirstAvailableInterval(it, state.intervals)
            }
            if (minimumDeliveryTimeResult != null) {
                val date = minimumDeliveryTimeResult.date
                val time = minimumDeliveryTimeResult.intervals.first().time
                updateDeliveryTimeResult(
                    deliveryTimeResult = ExactTime(
                        day = minimumDeliveryTimeResult.day,
                        date = date,
                        time = time,
                        isAsap = false
                    )
                )
            }
            // Cleared even when no fitting interval was found, so later pre-checks do not override
            // a time the user picks.
            state = state.copy(temporaryDishAvailabilityInterval = null)
        }
    }

    private fun updateDeliveryRestaurantsForRegularCart(isAsap: Boolean) {
        // For ASAP the request is sent with no time. Otherwise the stored regular time is used.
        val deliveryTimeResult = if (isAsap) {
            null
        } else { storageService.getDeliveryTimeResult(CartType.REGULAR) }
        // Without a selected address there is nothing to request, so no coroutine starts and the
        // loading flag is not touched.
        val address = state.selectedAddress ?: return
        viewModelScope.launch {
            runCatching {
                state = state.copy(isLoading = true)
                addressService.getRestaurantListAtThisAddress(
                    id = address.id,
                    deliveryTime = deliveryTimeResult?.formatWithT()
                )
            }.onSuccess { response ->
                val selectedDepartment = getSelectedDeliveryRestaurantId(response.restaurants, address.nearestRestaurant)
                val selectedRestaurant = addressStorage.restaurantsList
                    .firstOrNull { it.pk == selectedDepartment }

                updateDeliveryRestaurantName(selectedRestaurant?.name)
                selectedRestaurant?.let { storeRegularDeliveryRestaurant(it) }
                val departments = response.restaurants?.map { it.id } ?: emptyList()
                updateDeliveryRestaurants(departments)
                selectedDepartment?.let { updatePreCheck(selectedDepartment, address.id) }
            }
            // There is no failure branch here. A failed request leaves restaurants and intervals
            // as they were and only clears loading.
            state = state.copy(isLoading = false)
        }
    }

    private fun updateIntervalsForSpecialMenu(address: Address) {
        val intervalsForSpecialMenu = generateIntervalsForSpecialMenu(address)
        state = state.copy(intervals = intervalsForSpecialMenu)
    }

    private fun generateIntervalsForSpecialMenu(address: Address): List<IntervalResponse> {
        // Returns empty when the nearest restaurant is unknown, when no category id is set, or
        // when no built filter category has that id.
        val restaurant = storageService.getRestaurantById(address.nearestRestaurant) ?: return emptyList()
        state.specialCategoryId?.let { categoryId ->
            val specialCategoryFilter = specialMenuCategoriesFilter.buildFilterCategories().firstOrNull { it.id == categoryId } ?: return emptyList()
            val specialMenuEventModel = specialMenuEventMapper.map(specialCategoryFilter, categoryId, 0)
            return specialMenuIntervalGenerator.generateIntervals(
                restaurant = restaurant,
                model = specialMenuEventModel,
                deliveryType = DeliveryType.DELIVERY
            )
        }
        return emptyList()
    }

    fun updateAsapState(value: Boolean) {
        state = state.copy(isAsapSelected = value)
        // Turning ASAP on clears the stored time. Turning it off leaves storage unchanged until a
        // time is picked.
        if (value) { storageService.setDeliveryTimeResult(state.cartType, null) }
        // The regular restaurant list is requested again: without a time for ASAP, or with the
        // stored time otherwise.
        if (state.cartType == CartType.REGULAR) { updateDeliveryRestaurantsForRegularCart(isAsap = value) }
    }

    /**
     * Uses the formatter with flat and floor included, giving the full address line.
     */
    fun buildAddressNameString(address: Address): String {
        return addressStringFormatter.format(
            addressDto = address,
            shouldReplaceWithName = true,
            shouldReplaceWithAddressSummary = true
        )
    }

    fun updateAddressToEdit(address: Address?) {
        state = state.copy(addressToEdit = address)
    }

    fun updateIntervalPickerModel() {
        // The picker opens with the current state intervals and the stored time. pickedAsap is
        // always false and there is no time interval; resetIntervalPickerModel sets the model back
        // to null.
        val deliveryTimeResult = storageService.getDeliveryTimeResult(state.cartType)
        val intervalPickerModel = IntervalPickerModel(
            entities = state.intervals,
            deliveryType = DeliveryType.DELIVERY,
            currentState = deliveryTimeResult,
            shouldAddAsapItem = false,
            restaurant = null
        )
        state = state.copy(intervalPickerModel = intervalPickerModel)
    }

    fun resetIntervalPickerModel() {
        state = state.copy(intervalPickerModel = null)
    }

    fun closeErrorDialog() {
        state = state.copy(errorString = null)
    }

    /**
     * For one dish, the message names the dish when none of the address's restaurants deliver it.
     * For example, restaurants [1,2] and a dish deliverable from [2,3] overlap at 2, so the result
     * is null. For several dishes, a generic message appears when any dish has no overlap. A null
     * restaurant list gives null in both branches.
     */
    fun buildDishNotAvailableText(address: Address, dishes: List<Dish>?): String? {
        return when {
            dishes?.size == 1 -> {
                val restaurants = dishes.first().restaurantByDeliveryTypeWoStopList?.delivery ?: emptyList()
                val restaurantIds = address.restaurantList?.map { it.id }
                val intersection = restaurantIds?.filter { it in restaurants.orEmpty() }
                if (intersection?.isEmpty() == true) {
                    resourcesWrapper.getString(
                        R.string.dialog_delivery_type_delivery_dish_not_available,
                        dishes.first().name
                    )
                } else null
            }
            else -> {
                val restaurantIds = address.restaurantList?.map { it.id }
                // all is true on an empty dish list and the result is null for null dishes, so
                // neither case produces a message.
                val deliveryForAllDishes = dishes?.all { dish ->
                    val restaurants = dish.restaurantByDeliveryTypeWoStopList?.delivery ?: emptyList()
                    val intersection = restaurantIds?.filter { it in restaurants.orEmpty() }
                    intersection?.isNotEmpty() == true
                }
                if (restaurantIds != null && deliveryForAllDishes == false) resourcesWrapper.getString(R.string.dialog_delivery_type_delivery_dishes_not_available) else null
            }
        }
    }

    /**
     * Only a single dish is checked, against the bez tarelok department number. Any other number
     * of dishes returns null.
     */
    fun buildBezTarelokDishNotAvailableText(address: Address, dishes: List<Dish>?): String? {
        return when {
            dishes?.size == 1 -> {
                val restaurants = dishes.first().restaurantByDeliveryTypeWoStopList?.delivery ?: emptyList()
                val intersection = restaurants.filter { it == address.bezTarelokDepartmentNumber }
                if (intersection.isEmpty()) {
                    resourcesWrapper.getString(
                        R.string.dialog_delivery_type_delivery_dish_not_available,
                        dishes.first().name
                    )
                } else null
            }
            else -> null
        }
    }

    /**
     * The chosen time is copied into the order storage for the cart type, with ASAP saved as null.
     * Bez tarelok carts save nothing.
     */
    private fun saveDeliveryTimeResult() {
        when (state.cartType) {
            CartType.REGULAR -> {
                createOrderStorage.deliveryTimeResult =
                    if (!state.isAsapSelected) {
                        state.deliveryTimeResult
                    } else {
                        null
                    }
            }
            CartType.SPECIAL -> {
                specialMenuStorage.deliveryTimeResult =
                    if (!state.isAsapSelected) {
                        state.deliveryTimeResult
                    } else {
                        null
                    }
            }
            else -> {
                // не сохранять
            }
        }
    }

    /**
     * dishAvailableInterval stays set so that every interval load is trimmed. The temporary copy
     * is used once by setDishAvailableTimeInterval to pick the earliest fitting time.
     */
    fun updateDishAvailableInterval(dishAvailableInterval: DishAvailableInterval) {
        state = state.copy(
            dishAvailableInterval = dishAvailableInterval,
            temporaryDishAvailabilityInterval = dishAvailableInterval
        )
    }

    private fun filterIntervalsByDishAvailable(intervals: List<IntervalResponse>): List<IntervalResponse> {
        val deliveryDishAvailableInterval = state.dishAvailableInterval
        // Trimming happens only when a dish interval is set and the dishDeliveryIntervalTrim
        // setting is on. If the filter returns null, the untrimmed list is kept.
        return if (deliveryDishAvailableInterval != null && settingStorage.dishDeliveryIntervalTrim) {
            intervalFilter.filteringIntervalsByDishAvailability(deliveryDishAvailableInterval, intervals)
                ?: intervals
        } else {
            intervals
        }
    }

    private fun updateDeliveryRestaurants(restaurantIds: List<Int>) {
        // Drops ids that storage does not know and restaurants that are bez tarelok, so only
        // regular delivery restaurants remain.
        val deliveryRestaurantsIds = restaurantIds
            .filter {
                val restaurant = storageService.getRestaurantById(it)
                restaurant != null && restaurant.isBezTarelok.not()
            }
        state = state.copy(
            deliveryRestaurantIds = deliveryRestaurantsIds
        )
    }

    /**
     * Priority runs from the stored delivery restaurant, if the server list contains it, to the
     * first server restaurant, to the nearest restaurant. For example, stored 7 with a server list
     * of [3,7] gives 7; with [3,5] it gives 3; with a null or empty list it gives
     * nearestRestaurantId.
     */
    private fun getSelectedDeliveryRestaurantId(restaurants: List<AddressRestaurant>?, nearestRestaurantId: Int?): Int? {
        val restaurantIdFromStorage = addressStorage.deliveryRestaurant?.pk
        val restaurantFromStorage = restaurants?.firstOrNull {
            restaurantIdFromStorage == it.id
        }
        val selectedRestaurantId = if (restaurantFromStorage == null) {
            restaurants?.firstOrNull()?.id ?: nearestRestaurantId
        } else {
            restaurantIdFromStorage
        }
        return selectedRestaurantId
    }

    private fun updateDeliveryRestaurantName(value: String?) {
        state = state.copy(
            deliveryRestaurantName = value
        )
    }

    /**
     * Applies the low-cost delivery suggestion by storing its time and department for the current
     * cart type, then reloading the time, which for regular carts requests restaurants again. It
     * does nothing when there is no model.
     */
    fun onLowCostDeliveryHintButtonClicked() {
        viewModelScope.launch {
            state.lowCostDeliveryModel?.also {
                storageService.setDeliveryTimeResult(
                    cartType = state.cartType,
                    deliveryTimeResult = it.deliveryTimeResult
                )
                storageService.storeDeliveryRestaurant(
                    cartType = state.cartType,
                    restaurantId = it.departmentId
                )
                updateDeliveryTimeResult()
            }
        }
    }
}
