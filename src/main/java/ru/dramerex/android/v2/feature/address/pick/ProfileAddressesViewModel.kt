/*
 * Manages the screen that lists the user's saved delivery addresses for a given cart type and
 * keeps the chosen address, its restaurant and the delivery time in step with the per-cart
 * storages. refreshAll loads the address list and, when needed, each address's restaurants, then
 * re-reads the picked address and delivery time from storage. Choosing an address resolves a
 * restaurant, runs a pre-check for its delivery intervals and stores the pick, then notifies other
 * screens by app event or package-scoped broadcast. Removing an address also clears every storage
 * that had it picked. The remaining builders turn addresses, dishes and restaurant schedules into
 * display strings.
 */
package ru.dramerex.android.v2.feature.address.pick

import android.content.Intent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.io.Serializable
import java.text.SimpleDateFormat
import java.time.Duration
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import kotlinx.coroutines.launch
import ru.dramerex.android.R
import ru.dramerex.android.core.android.application.DramerexApplication
import ru.dramerex.android.core.android.dialog.ThemedDialogBuilder
import ru.dramerex.android.core.android.view.show
import ru.dramerex.android.core.converters.currentDate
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
import ru.dramerex.android.feature.beztarelok.menu.mapper.ClosedRestaurantTextMapper
import ru.dramerex.android.feature.cart.service.dto.IntervalResponse
import ru.dramerex.android.feature.cart.service.dto.PreCheckResponse
import ru.dramerex.android.feature.dashboard.activity.DashboardActivity
import ru.dramerex.android.feature.dashboard.fragment.menu.events.DashboardMenuEvents
import ru.dramerex.android.feature.delivery.redesign.intervalpicker.dialog.IntervalPickerDialog
import ru.dramerex.android.feature.delivery.redesign.intervalpicker.model.IntervalPickerModel
import ru.dramerex.android.feature.delivery.time.broadcastreceiver.DeliveryTimeResult
import ru.dramerex.android.feature.delivery.time.broadcastreceiver.ExactTime
import ru.dramerex.android.feature.restaurant.pick.mapper.RestaurantCloseTimeMapper
import ru.dramerex.android.feature.restaurant.pick.mapper.RestaurantWorkTimeMapper
import ru.dramerex.android.feature.specialmenu.delivery.type.presenter.SpecialMenuIntervalGenerator
import ru.dramerex.android.feature.specialmenu.event.mapper.SpecialMenuEventMapper
import ru.dramerex.android.service.dto.Address
import ru.dramerex.android.service.dto.Dish
import ru.dramerex.android.service.dto.Restaurant
import ru.dramerex.android.v2.core.android.errorhandler.ComposeErrorHandler
import ru.dramerex.android.v2.core.android.errorhandler.ErrorListener
import ru.dramerex.android.v2.core.state.Outcome
import ru.dramerex.android.v2.feature.address.create.CreateAddressActivity
import ru.dramerex.android.v2.feature.address.create.CreateAddressModel
import ru.dramerex.android.v2.feature.address.create.CreateAddressScreenMode
import ru.dramerex.android.v2.feature.dashboard.menu.usecase.PreCheckUseCase
import ru.dramerex.android.v2.feature.specialmenu.filter.SpecialMenuCategoriesFilter
import ru.dramerex.android.v2.service.AddressService
import ru.dramerex.android.v2.state.OrderPresetsInteractor
import ru.dramerex.android.v2.state.ProfileInteractor

/**
 * ViewModel whose single Compose-observed State is replaced through copy() on every change. It
 * acts as the ErrorListener for its ComposeErrorHandler, so error messages land in
 * State.errorString and are cleared by closeErrorDialog.
 */
@Suppress("LongParameterList", "TooManyFunctions", "LargeClass")
class ProfileAddressesViewModel @Inject constructor(
    private val resourcesWrapper: ResourcesWrapper,
    private val addressStorage: AddressStorage,
    private val specialMenuStorage: SpecialMenuStorage,
    private val bezTarelokStorage: BezTarelokStorage,
    private val addressStringFormatter: AddressStringFormatter,
    private val restaurantWorkTimeMapper: RestaurantWorkTimeMapper,
    private val restaurantCloseTimeMapper: RestaurantCloseTimeMapper,
    private val settingStorage: SettingStorage,
    private val closedRestaurantTextMapper: ClosedRestaurantTextMapper,
    private val errorHandler: ComposeErrorHandler,
    private val addressService: AddressService,
    private val storageService: StorageService,
    private val preCheckUseCase: PreCheckUseCase,
    private val specialMenuCategoriesFilter: SpecialMenuCategoriesFilter,
    private val specialMenuEventMapper: SpecialMenuEventMapper,
    private val specialMenuIntervalGenerator: SpecialMenuIntervalGenerator,
    private val profileInteractor: ProfileInteractor,
    private val orderPresetsInteractor: OrderPresetsInteractor,
) : ViewModel(), ErrorListener {

    /**
     * Holds the screen data. firstStateIsLoaded becomes true after the first refreshAll fetch,
     * whether it succeeds or fails. intervals holds the delivery slots for the selected restaurant
     * or special category. isAsapSelected is true when there is no concrete time, and
     * storeDeliveryTimeResult persists that as a null time.
     */
    data class State(
        val isLoading: Boolean = false,
        val errorString: String? = null,
        val addresses: List<Address> = emptyList(),
        val selectedAddress: Address? = null,
        val preCheck: PreCheckResponse? = null,
        val intervals: List<IntervalResponse> = emptyList(),
        val cartType: CartType? = null,
        val deliveryTimeResult: DeliveryTimeResult? = null,
        val isAsapSelected: Boolean = false,
        val firstStateIsLoaded: Boolean = false,
        val specialCategoryId: Int? = null,
    )

    /**
     * Backed by mutableStateOf, so each assignment of a new copy triggers recomposition. Steps
     * inside one coroutine read the latest value before copying, so later copies keep fields set
     * by earlier steps.
     */
    var state: State by mutableStateOf(State())

    init {
        /**
         * Registers this instance so errors passed to errorHandler.handleError can reach onError,
         * which writes errorString into state.
         */
        errorHandler.setErrorListener(this)
    }

    /**
     * Entry point of the screen. It stores cartType and specialCategoryId, fetches the addresses,
     * and may fetch each address's restaurants. It may run a pre-check for the currently selected
     * address. It then re-reads the picked address, builds special-menu intervals when needed and
     * re-reads the delivery time. The steps run in order in one coroutine.
     */
    fun refreshAll(
        cartType: CartType?,
        specialCategoryId: Int?,
        needToLoadRestaurantList: Boolean = false,
    ) {
        viewModelScope.launch {
            // Only this block is guarded: the loading flag and the address fetch. Calls made later
            // in onSuccess are outside runCatching.
            runCatching {
                state = state.copy(
                    isLoading = true,
                    cartType = cartType,
                    specialCategoryId = specialCategoryId,
                )
                profileInteractor.getAddressList()
            }.onFailure { error ->
                errorHandler.handleError(error)
                state = state.copy(
                    isLoading = false,
                    firstStateIsLoaded = true,
                )
            }.onSuccess { addresses ->
                val dateTime = storageService.getDeliveryTimeResult(cartType)?.formatWithT()
                if (needToLoadRestaurantList) {
                    // One restaurant-list request per address, issued one after another. For three
                    // addresses that means three sequential calls before state is updated.
                    val updatedAddresses = addresses.map { address ->
                        val restaurants = runCatching {
                            addressService.getRestaurantListAtThisAddress(
                                address.id,
                                dateTime
                            ).restaurants
                        }.getOrElse { address.restaurantList }
                        address.copy(restaurantList = restaurants)
                    }

                    // selectedAddress still holds the value from before this refresh, because
                    // updateSelectedAddress runs only afterwards. The first restaurant of the
                    // refreshed entry with the same id is used for the pre-check. If that chain
                    // yields null, the selected address's nearestRestaurant is used instead.
                    state.selectedAddress?.let { selected ->
                        updatedAddresses
                            .firstOrNull { it.id == selected.id }
                            ?.restaurantList
                            ?.firstOrNull()
                            ?.id
                            ?.let { restaurantId ->
                                updatePreCheck(restaurantId)
                            }

                        ?: selected.nearestRestaurant?.let { restaurantId ->
                            updatePreCheck(restaurantId)
                        }
                    }

                    // Publishes the addresses with their restaurant lists attached and ends
                    // loading.
                    state = state.copy(
                        isLoading = false,
                        addresses = updatedAddresses,
                        firstStateIsLoaded = true,
                    )
                } else {
                    // Without the per-address restaurant load, only the REGULAR cart re-checks the
                    // selected address. Its first restaurant is used, or nearestRestaurant when
                    // the response has none or the request fails.
                    if (cartType == CartType.REGULAR) {
                        state.selectedAddress?.let { selected ->
                            runCatching {
                                addressService.getRestaurantListAtThisAddress(
                                    id = selected.id,
                                    deliveryTime = dateTime,
                                )
                            }.fold(
                                onSuccess = { response ->
                                    (response.restaurants?.firstOrNull()?.id
                                        ?: selected.nearestRestaurant)?.let { restaurantId ->
                                        updatePreCheck(restaurantId)
                                    }
                                },
                                onFailure = {
                                    selected.nearestRestaurant?.let { restaurantId ->
                                        updatePreCheck(restaurantId)
                                    }
                                }
                            )
                        }
                    }

                    // Publishes the addresses exactly as returned by getAddressList.
                    state = state.copy(
                        isLoading = false,
                        addresses = addresses,
                        firstStateIsLoaded = true,
                    )
                }
            }
            // Runs after both success and failure, so selectedAddress always reflects the storage
            // for this cartType once refreshAll finishes.
            updateSelectedAddress(cartType)

            // Special-menu intervals are generated locally from the selected address and replace
            // any intervals set by a pre-check.
            if (cartType == CartType.SPECIAL) {
                state.selectedAddress?.let { updateIntervalsForSpecialMenu(it) }
            }
            // This must come after the special intervals are built, because for SPECIAL with no
            // stored time it takes the first generated interval.
            updateDeliveryTimeResult()
        }
    }

    /**
     * Deletes an address on the server, then updates local state without refetching.
     */
    private fun onItemRemoveAccepted(addressId: String) {
        viewModelScope.launch {
            runCatching {
                state = state.copy(isLoading = true)
                addressService.removeAddress(addressId)
            }.onFailure { error ->
                errorHandler.handleError(error)
                state = state.copy(isLoading = false)
            }.onSuccess {
                // addressId must be a decimal integer string, because it is compared with the Int
                // ids through toInt(). An id missing from the list leaves it unchanged.
                val addresses = state.addresses.toMutableList().apply {
                    firstOrNull { it.id == addressId.toInt() }?.let(::remove)
                }
                // The selection is cleared only when it is the removed address; otherwise it is
                // kept as is.
                val addressToClear = state.selectedAddress?.takeIf { it.id == addressId.toInt() }
                state = state.copy(
                    isLoading = false,
                    addresses = addresses,
                    selectedAddress = if (addressToClear == null) state.selectedAddress else null,
                )
                // The removed address may still be the persisted pick of any cart, so the storages
                // are cleaned before presets are refreshed.
                checkSavedAddress(addressId)
                // Presets may reference the deleted address, so they are rebuilt after the
                // removal.
                orderPresetsInteractor.updatePresets()
            }
        }
    }

    /**
     * Checks the three cart storages independently, since one address may be picked in several of
     * them. Each matching storage loses its address, restaurant and delivery type.
     */
    private fun checkSavedAddress(removedAddressId: String) {
        addressStorage.pickedAddress?.let { selectedAddress ->
            if (selectedAddress.id == removedAddressId.toInt()) {
                addressStorage.pickedAddress = null
                addressStorage.preferredRestaurantId = null
                addressStorage.deliveryType = null

                // The dashboard menu and any receiver of the DELIVERY_TYPE broadcast learn that
                // the regular delivery is now empty. The broadcast is skipped when no activity is
                // currently active.
                DramerexApplication.self.sendEvent(DashboardMenuEvents.OnDeliveryChanged)

                Intent("DELIVERY_TYPE")
                    .setPackage(DramerexApplication.self.packageName)
                    .putExtra("DELIVERY_TYPE_KEY", Delivery(address = null, restaurant = null) as Serializable)
                    .also { intent ->
                        DramerexApplication.self.currentActiveActivity?.sendBroadcast(intent)
                    }
            }
        }
        // The special-menu storage also drops its stored delivery time. No event or broadcast is
        // sent for this cart.
        specialMenuStorage.pickedAddress?.let { selectedAddress ->
            if (selectedAddress.id == removedAddressId.toInt()) {
                specialMenuStorage.pickedAddress = null
                specialMenuStorage.preferredRestaurantId = null
                specialMenuStorage.deliveryType = null
                specialMenuStorage.deliveryTimeResult = null
            }
        }
        // The BEZ_TARELOK storage is cleared the same way and announced through
        // DeliveryTypeChanged.
        bezTarelokStorage.pickedAddress?.let { selectedAddress ->
            if (selectedAddress.id == removedAddressId.toInt()) {
                bezTarelokStorage.pickedAddress = null
                bezTarelokStorage.preferredRestaurantId = null
                bezTarelokStorage.deliveryType = null

                DramerexApplication.self
                    .sendEvent(BezTarelokDeliveryTypeEvent.DeliveryTypeChanged)
            }
        }
    }

    /**
     * Maps the list screen mode to the create screen mode one to one, and opens the create screen
     * with no address for a new entry.
     */
    fun showNewAddressScreen(
        activity: FragmentActivity,
        cartType: CartType,
        screenMode: ProfileAddressesScreenMode
    ) {
        val mode = when (screenMode) {
            ProfileAddressesScreenMode.AddOrCreate -> CreateAddressScreenMode.Add
            ProfileAddressesScreenMode.SelectOrCreate -> CreateAddressScreenMode.Select
        }
        val model = CreateAddressModel(
            cartType = cartType,
            mode = mode
        )
        CreateAddressActivity.startActivity(activity, model)
    }

    /**
     * Asks for confirmation before deleting. Only the positive button leads to
     * onItemRemoveAccepted; the negative button has no listener.
     */
    fun showRemoveItemWarning(activity: FragmentActivity, id: String) {
        ThemedDialogBuilder(activity)
            .setTitle(resourcesWrapper.getString(R.string.item_profile_address_warning_title))
            .setMessage(resourcesWrapper.getString(R.string.item_profile_address_warning_message))
            .setPositiveButton(
                resourcesWrapper
                    .getString(R.string.item_profile_address_warning_positive_button),
                onClickListener = { onItemRemoveAccepted(id) }
            )
            .setNegativeButton(
                resourcesWrapper
                    .getString(R.string.item_profile_address_warning_negative_button),
                null
            )
            .show()
    }

    /**
     * Same mode mapping as showNewAddressScreen, but passes the existing address so the create
     * screen opens in edit form.
     */
    fun showEditAddressScreen(
        activity: FragmentActivity,
        address: Address,
        cartType: CartType,
        screenMode: ProfileAddressesScreenMode
    ) {
        val mode = when (screenMode) {
            ProfileAddressesScreenMode.AddOrCreate -> CreateAddressScreenMode.Add
            ProfileAddressesScreenMode.SelectOrCreate -> CreateAddressScreenMode.Select
        }
        val model = CreateAddressModel(
            cartType = cartType,
            address = address,
            mode = mode
        )
        CreateAddressActivity.startActivity(activity, model)
    }

    /**
     * Resolves restaurantId against the cached addressStorage.restaurantsList. If no restaurant
     * has that pk, nothing is stored and nothing is sent. Otherwise the cart's storage is written
     * and the selection is re-read. For REGULAR and SPECIAL a Delivery with the address and
     * restaurant is broadcast. BEZ_TARELOK returns before the broadcast and relies on its own
     * event.
     */
    private fun storeAddress(
        pickedAddress: Address,
        restaurantId: Int,
        cartType: CartType,
        context: FragmentActivity,
        shouldSendEvent: Boolean = false,
    ) {
        val restaurantList = addressStorage.restaurantsList
        val preferredRestaurant = restaurantList.firstOrNull { it.pk == restaurantId }
        preferredRestaurant?.let { restaurant ->
            when (cartType) {
                CartType.REGULAR -> storeRegularAddress(pickedAddress, restaurant)
                CartType.SPECIAL -> saveSpecialMenuAddress(pickedAddress, restaurant)
                CartType.BEZ_TARELOK -> storeBezTarelokAddress(pickedAddress, shouldSendEvent)
                else -> { /* NO-OP*/}
            }
            // Re-reads the pick from storage so state shows what was actually saved. For
            // BEZ_TARELOK the storage write may have been skipped.
            updateSelectedAddress(cartType)
            if (cartType == CartType.BEZ_TARELOK) return@let
            val result = Delivery(
                address = pickedAddress,
                restaurant = preferredRestaurant
            )
            sendBroadcast(context, cartType, result)
        }
    }

    /**
     * The regular storage gets the delivery type, address, restaurant object and its pk, all set
     * together.
     */
    private fun storeRegularAddress(address: Address, preferredRestaurant: Restaurant) {
        addressStorage.apply {
            deliveryType = DeliveryType.DELIVERY
            pickedAddress = address
            deliveryRestaurant = preferredRestaurant
            preferredRestaurantId = preferredRestaurant.pk
        }
    }

    /**
     * The special-menu storage keeps the restaurant as addressRestaurant and sets no
     * preferredRestaurantId.
     */
    private fun saveSpecialMenuAddress(address: Address, preferredRestaurant: Restaurant) {
        specialMenuStorage.apply {
            pickedAddress = address
            addressRestaurant = preferredRestaurant
            deliveryType = DeliveryType.DELIVERY
        }
    }

    /**
     * Looks the restaurant up again by bezTarelokDepartmentNumber and silently stores nothing when
     * it is absent. DeliveryTypeChanged is sent only when shouldSendEvent is true.
     */
    private fun storeBezTarelokAddress(address: Address, shouldSendEvent: Boolean) {
        val preferredRestaurant = addressStorage.restaurantsList.find {
            it.pk == address.bezTarelokDepartmentNumber
        } ?: return

        bezTarelokStorage.apply {
            pickedAddress = address
            deliveryRestaurant = preferredRestaurant
            preferredRestaurantId = preferredRestaurant.pk
            deliveryType = DeliveryType.DELIVERY
        }.also {
            if (shouldSendEvent) {
                DramerexApplication.self
                    .sendEvent(BezTarelokDeliveryTypeEvent.DeliveryTypeChanged)
            }
        }
    }

    /**
     * Each cart has its own action and extra key. setPackage limits delivery to receivers in this
     * app. Other cart types send nothing.
     */
    private fun sendBroadcast(
        context: FragmentActivity,
        cartType: CartType,
        result: DeliveryTypeResult,
    ) {
        when (cartType) {
            CartType.REGULAR -> {
                Intent("DELIVERY_TYPE")
                    .setPackage(context.packageName)
                    .putExtra("DELIVERY_TYPE_KEY", result as Serializable)
                    .also { context.sendBroadcast(it) }
            }

            CartType.SPECIAL -> {
                Intent("SPECIAL_MENU_DELIVERY_TYPE")
                    .setPackage(context.packageName)
                    .putExtra("SPECIAL_MENU_DELIVERY_TYPE_KEY", result as Serializable)
                    .also { context.sendBroadcast(it) }
            }

            else -> {
                /* NO-OP */
            }
        }
    }

    /**
     * Dismisses the error dialog by clearing the message that onError set.
     */
    fun closeErrorDialog() {
        state = state.copy(errorString = null)
    }

    /**
     * For a single dish, its delivery restaurant ids are intersected with the address's restaurant
     * ids. Example: dish [3, 5] and address [5, 8] gives {5}, so null is returned. Dish [3] gives
     * an empty set, so the text names the dish. Null dishes and an empty list yield null. An
     * address with a null restaurantList yields null in both branches.
     */
    fun buildDishNotAvailableText(address: Address, dishes: List<Dish>?): String? {
        if (dishes?.size == 1) {
            val restaurantIds = dishes.first().restaurantByDeliveryTypeWoStopList?.delivery
                .orEmpty()
            val availableRestaurants = address.restaurantList?.map { it.id } ?: return null
            val intersection = restaurantIds.intersect(availableRestaurants)

            return if (intersection.isEmpty()) {
                resourcesWrapper.getString(
                    R.string.dialog_delivery_type_delivery_dish_not_available,
                    dishes.first().name
                )
            } else {
                null
            }
        }
        val availableRestaurants = address.restaurantList?.map { it.id } ?: return null
        var isDishesAvailable = true
        // Used only for its side effect. Any dish whose delivery list is null or shares no id with
        // the address makes the whole result the generic message.
        dishes?.map { dish ->
            val intersection = dish.restaurantByDeliveryTypeWoStopList?.delivery
                ?.intersect(availableRestaurants)
            if (intersection.isNullOrEmpty()) {
                isDishesAvailable = false
            }
        }
        return if (isDishesAvailable) {
            null
        } else {
            resourcesWrapper.getString(R.string.dialog_delivery_type_delivery_dishes_not_available)
        }
    }

    /**
     * Compares a single dish's delivery restaurants against the address's
     * bezTarelokDepartmentNumber only. A null department makes the set empty, so the dish counts
     * as unavailable. Lists of any other size, including null, give null.
     */
    fun buildBezTarelokDishNotAvailableText(address: Address, dishes: List<Dish>?): String? {
        if (dishes?.size == 1) {
            val restaurantIds = dishes.first().restaurantByDeliveryTypeWoStopList?.delivery
                .orEmpty()
            val intersection = restaurantIds
                .intersect(setOfNotNull(address.bezTarelokDepartmentNumber))

            return if (intersection.isEmpty()) {
                resourcesWrapper.getString(
                    R.string.dialog_delivery_type_delivery_dish_not_available,
                    dishes.first().name
                )
            } else {
                null
            }
        }
        return null
    }

    /**
     * NEW_TASK together with CLEAR_TASK discards the current task, so the dashboard becomes the
     * only activity.
     */
    fun showDashboardMenu(context: FragmentActivity) {
        val intent = DashboardActivity.createIntent(context)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(intent)
    }

    /**
     * Full address line including floor and intercom, as built by addressStringFormatter.
     */
    fun buildAddressNameString(address: Address): String {
        return addressStringFormatter.format(
            addressDto = address,
            shouldReplaceWithName = true,
            shouldReplaceWithAddressSummary = true
        )
    }

    /**
     * Each part carries its own separator, so missing parts simply vanish. Example: flat 12, floor
     * 3 and no intercom give "кв. 12, 3 этаж, " with the trailing separator kept.
     */
    fun buildAddressAdditionalOptionString(address: Address): String {
        val aptText = address.flat?.let { "кв. $it, " }.orEmpty()
        val floorText = address.floor?.let { "$it этаж, " }.orEmpty()
        val intercomText = address.intercom?.let { "код $it" }.orEmpty()
        return aptText + floorText + intercomText
    }

    /**
     * Returns a status line for the restaurant with this pk, or an empty string when it is not
     * cached or is open with no warning due. The branches are tested in order and the first match
     * wins.
     */
    fun buildBezTarelokRestaurantWorkTimeString(restaurantId: Int): String {
        val restaurant = addressStorage.restaurantsList.firstOrNull {
            it.pk == restaurantId
        } ?: return ""
        val restaurantList = addressStorage.restaurantScheduleList
        val refreshDate = currentDate()
        return when {
            // Restaurant is closed
            restaurantCloseTimeMapper.isRestaurantClosed(
                restaurant, restaurantList, refreshDate
            ) || !restaurantWorkTimeMapper.isRestaurantOpen(restaurant) -> {
                buildRestaurantClosedText(restaurant)
            }
            // Restaurant hasn't opened yet today
            restaurantWorkTimeMapper.isRestaurantStillClosed(restaurant) -> {
                buildRestaurantStillClosedText(restaurant)
            }
            // Restaurant has already closed today
            restaurantWorkTimeMapper.isRestaurantAlreadyClosed(
                restaurant
            ) -> {
                buildRestaurantClosedText(restaurant)
            }
            // Restaurant close soon
            isRestaurantCloseSoon(restaurant) -> {
                buildRestaurantCloseSoonText(restaurant)
            }
            // Restaurant is OPEN
            else -> {
                ""
            }
        }
    }

    /**
     * Builds today's close time as a moment, with the date part from the device zone, and parses
     * the whole string as Moscow time. It returns true when now plus the warning interval passes
     * it. Example: interval 30, close 22:00 and now 21:40 give 22:10 > 22:00, so true. A missing
     * close time or any exception gives false.
     */
    private fun isRestaurantCloseSoon(restaurant: Restaurant): Boolean {
        return runCatching {
            val dayOfWeek = restaurantWorkTimeMapper.getDayOfWeek(Date())
            val closeTime = restaurantWorkTimeMapper
                .getCloseTime(restaurant, dayOfWeek, Date())
            if (closeTime == null) {
                return false
            }
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale("Ru"))
            val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale("Ru"))
            val wholeString = "${dateFormat.format(Date())} $closeTime"
            timeFormat.timeZone = TimeZone.getTimeZone("Europe/Moscow")
            val closeDate = timeFormat.parse(wholeString)
            val closeMills = closeDate?.time ?: 0L
            val now = Date().time
            // bezTarelokWarningInterval is in minutes and 60000 converts it to milliseconds.
            return settingStorage.bezTarelokWarningInterval * 60000 + now > closeMills
        }.getOrElse { false }
    }

    /**
     * Text for a restaurant that opens later today: the shared closed template with the "today"
     * label and today's open time, or an empty time when none is known.
     */
    private fun buildRestaurantStillClosedText(restaurant: Restaurant): String {
        val moscowTimeZone = TimeZone.getTimeZone("Europe/Moscow")
        val moscowCalendar = Calendar.getInstance(moscowTimeZone)
        val dayOfWeek = restaurantWorkTimeMapper.getDayOfWeek(moscowCalendar.time)
        val openTime = restaurantWorkTimeMapper
            .getOpenTime(restaurant, dayOfWeek, moscowCalendar.time) ?: ""
        return resourcesWrapper.getString(
            R.string.bez_tarelok_address_item_restaurant_closed,
            resourcesWrapper.getString(R.string.bez_tarelok_address_item_today),
            openTime
        )
    }

    /**
     * Finds the next working day and its opening time. When the schedule list does not mark the
     * restaurant closed but today's hours are over, the search starts tomorrow. Example: after
     * closing on Monday, it looks from Tuesday. With no working day found, the result is empty.
     */
    private fun buildRestaurantClosedText(restaurant: Restaurant): String {
        val restaurantList = addressStorage.restaurantScheduleList
        var refreshDate: Date = currentDate()
        if (!restaurantCloseTimeMapper.isRestaurantClosed(
                restaurant, restaurantList, Date()
            )
            && restaurantWorkTimeMapper.isRestaurantAlreadyClosed(
                restaurant
            )
        ) {
            refreshDate = refreshDate.addDay()
        }
        val workDay = restaurantWorkTimeMapper.getNextWorkingDay(restaurant, refreshDate)
            ?: return ""
        val dayOfWeek = restaurantWorkTimeMapper.getDayOfWeek(workDay)
        val openTime = restaurantWorkTimeMapper.getOpenTime(restaurant, dayOfWeek, workDay)
            ?: ""
        val dateString = closedRestaurantTextMapper.getDateString(workDay) ?: ""
        return resourcesWrapper.getString(
            R.string.bez_tarelok_address_item_restaurant_closed,
            dateString, openTime
        )
    }

    /**
     * Shows the last order time: the delivery end time minus bezTarelokCloseInterval minutes,
     * formatted as HH:mm. Example: 23:00 with 45 gives 22:15. LocalTime wraps at midnight, so
     * 00:30 gives 23:45. A missing time or a parse error gives an empty string.
     */
    private fun buildRestaurantCloseSoonText(restaurant: Restaurant): String {
        return runCatching {
            val moscowTimeZone = TimeZone.getTimeZone("Europe/Moscow")
            val moscowCalendar = Calendar.getInstance(moscowTimeZone)
            val dayOfWeek = restaurantWorkTimeMapper.getDayOfWeek(moscowCalendar.time)
            val closeTime = restaurantWorkTimeMapper
                .getDeliveryTimeTo(restaurant, dayOfWeek, moscowCalendar.time)
            if (closeTime == null) {
                return ""
            }
            val localTime = DateTimeFormatter.ofPattern("HH:mm")
            val diff = LocalTime.parse(closeTime, localTime)
                .minus(Duration.ofMinutes(settingStorage.bezTarelokCloseInterval.toLong()))
                .format(localTime)
            return resourcesWrapper.getString(
                R.string.bez_tarelok_address_item_restaurant_close_soon,
                diff
            )
        }.getOrElse {
            return ""
        }
    }

    /**
     * Adds one calendar day in the device's default zone and calendar.
     */
    private fun Date.addDay(): Date {
        return Calendar.getInstance().apply {
            time = this@addDay
            add(Calendar.DATE, 1)
        }.time
    }

    /**
     * Does nothing before refreshAll has set a cartType. The picker gets the current state
     * intervals but the stored delivery time, not state.deliveryTimeResult.
     */
    fun showIntervalsBottomSheet(activity: FragmentActivity) {
        val cartType = state.cartType ?: return
        val deliveryTimeResult = storageService.getDeliveryTimeResult(cartType)
        val model = IntervalPickerModel(
            entities = state.intervals,
            deliveryType = DeliveryType.DELIVERY,
            currentState = deliveryTimeResult,
            shouldAddAsapItem = false,
            restaurant = null
        )
        IntervalPickerDialog.newInstance(model).show(activity.supportFragmentManager)
    }

    /**
     * The storage is the source of truth for the selection; state only mirrors it.
     */
    private fun updateSelectedAddress(cartType: CartType?) {
        val selectedAddress = storageService.getPickedAddress(cartType)
        state = state.copy(selectedAddress = selectedAddress)
    }

    /**
     * Handles a tap on an address. REGULAR resolves a restaurant asynchronously. SPECIAL uses
     * nearestRestaurant and BEZ_TARELOK uses bezTarelokDepartmentNumber, each stored at once. A
     * null id means nothing is stored, and other cart types are ignored.
     */
    fun onItemClicked(
        address: Address,
        cartType: CartType,
        context: FragmentActivity,
        shouldSendEvent: Boolean = false,
    ) {
        when (cartType) {
            CartType.REGULAR -> {
                updateIntervalsForRegularCart(address, cartType, context, shouldSendEvent)
            }

            // Intervals are rebuilt before storing, so state.intervals matches the new address.
            // This uses specialCategoryId from the last refreshAll.
            CartType.SPECIAL -> {
                updateIntervalsForSpecialMenu(address)
                address.nearestRestaurant?.let { restaurantId ->
                    storeAddress(
                        pickedAddress = address,
                        restaurantId = restaurantId,
                        cartType = cartType,
                        context = context,
                        shouldSendEvent = shouldSendEvent,
                    )
                }
            }

            CartType.BEZ_TARELOK -> {
                address.bezTarelokDepartmentNumber?.let { restaurantId: Int ->
                    storeAddress(
                        pickedAddress = address,
                        restaurantId = restaurantId,
                        cartType = cartType,
                        context = context,
                        shouldSendEvent = shouldSendEvent
                    )
                }
            }

            else -> {}
        }
    }

    /**
     * The time for the restaurant query comes from state.cartType, not the cartType argument. The
     * first returned restaurant is used, or nearestRestaurant when the list is empty or the
     * request fails. updatePreCheck suspends until intervals are set, and only then is the address
     * stored and broadcast.
     */
    private fun updateIntervalsForRegularCart(
        address: Address,
        cartType: CartType,
        context: FragmentActivity,
        shouldSendEvent: Boolean = false
    ) {
        val dateTime = storageService
            .getDeliveryTimeResult(state.cartType)?.formatWithT()
        viewModelScope.launch {
            runCatching {
                state = state.copy(isLoading = true)
                addressService.getRestaurantListAtThisAddress(
                    id = address.id,
                    deliveryTime = dateTime,
                )
            }.onSuccess { response ->
                val preferredRestaurantId = response.restaurants?.firstOrNull()?.id
                    ?: address.nearestRestaurant
                preferredRestaurantId?.let { restaurantId ->
                    updatePreCheck(restaurantId)
                    storeAddress(
                        pickedAddress = address,
                        restaurantId = restaurantId,
                        cartType = cartType,
                        context = context,
                        shouldSendEvent = shouldSendEvent,
                    )
                }
                state = state.copy(isLoading = false)
            }.onFailure {
                address.nearestRestaurant?.let { restaurantId ->
                    updatePreCheck(restaurantId)
                    storeAddress(
                        pickedAddress = address,
                        restaurantId = restaurantId,
                        cartType = cartType,
                        context = context,
                        shouldSendEvent = shouldSendEvent,
                    )
                }
                state = state.copy(isLoading = false)
            }
        }
    }

    /**
     * When the selected time is not among the current intervals, updateDeliveryTimeResult is
     * called with null. That re-reads the stored time, or for SPECIAL the first interval, rather
     * than leaving it empty.
     */
    private fun checkDeliveryTimeResult() {
        state.deliveryTimeResult?.let { selectedDeliveryTimeResult ->
            if (!preCheckUseCase.isIntervalInList(
                    intervalsListResponse = state.intervals,
                    deliveryTimeResult = selectedDeliveryTimeResult
                )
            ) {
                updateDeliveryTimeResult(null)
            }
        }
    }

    /**
     * Loads delivery intervals for the restaurant, using REGULAR when no cart type is set yet. On
     * an error it falls back to the intervals cached with the restaurant. Either way, the selected
     * time is then checked against the new intervals.
     */
    private suspend fun updatePreCheck(restaurantId: Int) {
        when (val outcome = preCheckUseCase.getPreCheck(
            deliveryType = DeliveryType.DELIVERY,
            restaurantId = restaurantId,
            cartType = state.cartType ?: CartType.REGULAR,
        )) {
            is Outcome.Error -> {
                updateIntervalsFromRestaurant(restaurantId)
                checkDeliveryTimeResult()
            }

            is Outcome.Ok -> {
                // Only the delivery part of the filtered intervals is kept, because this screen
                // always works with delivery.
                val filteredIntervals = preCheckUseCase.filterIntervals(
                    intervalsListResponse = outcome.value.intervals
                ).delivery
                state = state.copy(intervals = filteredIntervals)
                checkDeliveryTimeResult()
            }
        }
    }

    /**
     * An empty list results when the restaurant is not cached or has no delivery intervals.
     */
    private fun updateIntervalsFromRestaurant(restaurantId: Int) {
        val intervals = addressStorage.restaurantsList
            .firstOrNull { it.pk == restaurantId }?.intervals?.delivery.orEmpty()
        state = state.copy(intervals = intervals)
    }

    /**
     * An explicit argument wins. Otherwise the stored time for the cart is used, and for SPECIAL
     * with nothing stored the first generated interval. ASAP is marked only for REGULAR when no
     * time results.
     */
    fun updateDeliveryTimeResult(deliveryTimeResult: DeliveryTimeResult? = null) {
        val newTime = when {
            deliveryTimeResult != null -> deliveryTimeResult
            else -> {
                storageService.getDeliveryTimeResult(state.cartType).run {
                    if (this == null && state.cartType == CartType.SPECIAL) {
                        getIntervalForSpecialMenu()
                    } else {
                        this
                    }
                }
            }
        }
        state = state.copy(
            deliveryTimeResult = newTime,
            isAsapSelected = state.cartType == CartType.REGULAR && newTime == null
        )
    }

    /**
     * Replaces intervals with those generated locally for the special menu.
     */
    private fun updateIntervalsForSpecialMenu(address: Address) {
        val intervals = generateIntervalsForSpecialMenu(address = address)
        state = state.copy(intervals = intervals)
    }

    /**
     * Needs nearestRestaurant to resolve to a restaurant and specialCategoryId to match a filter
     * category. Otherwise, including when no category is set, the result is an empty list. The
     * event is built as if opened from dish position 0.
     */
    private fun generateIntervalsForSpecialMenu(address: Address): List<IntervalResponse> {
        val restaurant = storageService.getRestaurantById(id = address.nearestRestaurant)
            ?: return emptyList()
        state.specialCategoryId?.let { categoryId ->
            val filterCategory = specialMenuCategoriesFilter.buildFilterCategories()
                .firstOrNull { it.id == categoryId }
                ?: return emptyList()
            val event = specialMenuEventMapper.map(
                response = filterCategory,
                itemsEventId = categoryId,
                itemsCount = 0
            )
            return specialMenuIntervalGenerator.generateIntervals(
                restaurant = restaurant,
                model = event,
                deliveryType = DeliveryType.DELIVERY
            )
        } ?: return emptyList()
    }

    /**
     * Picks the first slot of the first day as an exact time, not marked as chosen by the user. It
     * is null when there are no intervals.
     */
    private fun getIntervalForSpecialMenu(): DeliveryTimeResult? {
        return state.intervals.firstOrNull()?.let { interval ->
            ExactTime(
                day = interval.day,
                date = interval.date,
                time = interval.intervals.first().time,
                isAsap = false,
            )
        }
    }

    /**
     * Set from the UI toggle. It is kept apart from deliveryTimeResult, so turning ASAP off
     * restores the earlier time.
     */
    fun updateAsapState(value: Boolean) {
        state = state.copy(isAsapSelected = value)
    }

    /**
     * Persists the choice for the current cart. ASAP is stored as a null time, which
     * updateDeliveryTimeResult later reads back as ASAP for REGULAR.
     */
    fun storeDeliveryTimeResult() {
        storageService.setDeliveryTimeResult(
            cartType = state.cartType,
            deliveryTimeResult = if (state.isAsapSelected) {
                null
            } else {
                state.deliveryTimeResult
            },
        )
    }

    /**
     * Called by the error handler. A non-null errorString shows the error dialog until
     * closeErrorDialog.
     */
    override fun onError(message: String) {
        state = state.copy(errorString = message)
    }

}
