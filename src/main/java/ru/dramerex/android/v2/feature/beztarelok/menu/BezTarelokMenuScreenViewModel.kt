/*
 * Runs the menu screen for the BEZ_TARELOK cart type. All screen data sits in one `state` snapshot
 * that is replaced through copy on every change: menu, filters, cart, pre-check, delivery and
 * layout values. updateState is the main refresh path. It first reconciles the stored restaurant
 * for delivery or pickup, then reloads tags and dishes from DishService when the delivery info
 * changed or the call is forced, and always ends with a cart and pre-check reload. The visible
 * menu is rebuilt from the cached originalDishesList through tag and search filters, so filtering
 * never hits the network. Cart edits go through CartUseCase and then rerun the cart refresh, while
 * errors reach ComposeErrorHandler, which reports back through onError.
 */
package ru.dramerex.android.v2.feature.beztarelok.menu

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import ru.dramerex.android.core.analytics.AppSection
import ru.dramerex.android.core.android.application.DramerexApplication
import ru.dramerex.android.core.auth.TokenStorage
import ru.dramerex.android.core.converters.currentDate
import ru.dramerex.android.core.framework.ResourcesWrapper
import ru.dramerex.android.core.storage.StorageService
import ru.dramerex.android.core.storage.address.AddressStorage
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.core.storage.auth.AnimationStorage
import ru.dramerex.android.core.storage.auth.ProfileStorage
import ru.dramerex.android.core.storage.beztarelok.BezTarelokStorage
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.core.storage.dish.PreferredDishesStorage
import ru.dramerex.android.core.storage.refs.RefsStorage
import ru.dramerex.android.feature.beztarelok.menu.mapper.BezTarelokDeliveryTypeMapper
import ru.dramerex.android.feature.beztarelok.menu.mapper.ClosedRestaurantTextMapper
import ru.dramerex.android.feature.cart.service.dto.PreCheckResponse
import ru.dramerex.android.feature.cart.service.dto.UpdateCartItemResponse
import ru.dramerex.android.feature.dashboard.fragment.menu.customview.recyclerview.DashboardDeliveryTypeModel
import ru.dramerex.android.feature.dashboard.fragment.menu.customview.recyclerview.FilterViewCategoryModel
import ru.dramerex.android.feature.dashboard.fragment.menu.mapper.DashboardMenuCartStateMapper
import ru.dramerex.android.feature.dashboard.fragment.menu.service.AddressWithRestaurantResponse
import ru.dramerex.android.feature.dish.details.mapper.CartItemMapper
import ru.dramerex.android.feature.restaurant.details.fragment.menu.service.DishResponse
import ru.dramerex.android.feature.restaurant.pick.mapper.RestaurantCloseTimeMapper
import ru.dramerex.android.feature.restaurant.pick.mapper.RestaurantWorkTimeMapper
import ru.dramerex.android.service.dto.Address
import ru.dramerex.android.service.dto.Cart
import ru.dramerex.android.service.dto.DramerexMode
import ru.dramerex.android.service.dto.Dish
import ru.dramerex.android.service.dto.getLastCartItemBySku
import ru.dramerex.android.v2.core.analytics.AnalyticsActions
import ru.dramerex.android.v2.core.analytics.AnalyticsItemCategoryStringBuilder
import ru.dramerex.android.v2.core.android.errorhandler.ComposeErrorHandler
import ru.dramerex.android.v2.core.android.errorhandler.ErrorListener
import ru.dramerex.android.v2.core.state.DramerexExpectedError
import ru.dramerex.android.v2.core.state.Outcome
import ru.dramerex.android.v2.feature.dashboard.menu.DashboardDeliveryTypeInfo
import ru.dramerex.android.v2.feature.dashboard.menu.deliverycost.DeliveryPriceModelMapper
import ru.dramerex.android.v2.feature.dashboard.menu.mapper.MenuMapper
import ru.dramerex.android.v2.feature.dashboard.menu.models.MenuItem
import ru.dramerex.android.v2.feature.dashboard.menu.usecase.CartUseCase
import ru.dramerex.android.v2.feature.dashboard.menu.usecase.PreCheckUseCase
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.activeorder.ActiveOrderItemModel
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.activeorder.ActiveOrderMapper
import ru.dramerex.android.v2.feature.profile.compliments.order.ComplimentsOrderBottomSheetStateMapper
import ru.dramerex.android.v2.service.AddressService
import ru.dramerex.android.v2.service.DishService
import ru.dramerex.android.v2.state.MenuInteractor
import ru.dramerex.android.v2.state.OrdersInteractor
import ru.dramerex.android.v2.state.SettingsInteractor
import ru.dramerex.android.R

/**
 * Most BezTarelokStorage values are read at call time rather than cached in fields, so a change
 * written by another screen is picked up on the next updateState call.
 */
class BezTarelokMenuScreenViewModel @Inject constructor(
    private val errorHandler: ComposeErrorHandler,
    private val tokenStorage: TokenStorage,
    private val preferredDishesStorage: PreferredDishesStorage,
    private val bezTarelokStorage: BezTarelokStorage,
    private val refsStorage: RefsStorage,
    private val dishService: DishService,
    private val addressStorage: AddressStorage,
    private val menuMapper: MenuMapper,
    private val preCheckUseCase: PreCheckUseCase,
    private val cartUseCase: CartUseCase,
    private val cartStateMapper: DashboardMenuCartStateMapper,
    private val bezTarelokDeliveryTypeMapper: BezTarelokDeliveryTypeMapper,
    private val restaurantCloseTimeMapper: RestaurantCloseTimeMapper,
    private val restaurantWorkTimeMapper: RestaurantWorkTimeMapper,
    private val closedRestaurantTextMapper: ClosedRestaurantTextMapper,
    private val addressService: AddressService,
    private val storageService: StorageService,
    private val profileStorage: ProfileStorage,
    private val animationStorage: AnimationStorage,
    private val analyticsItemCategoryStringBuilder: AnalyticsItemCategoryStringBuilder,
    private val cartItemMapper: CartItemMapper,
    private val resourcesWrapper: ResourcesWrapper,
    private val analytics: AnalyticsActions,
    private val menuInteractor: MenuInteractor,
    private val ordersInteractor: OrdersInteractor,
    internal val activeOrderMapper: ActiveOrderMapper,
    private val complimentsOrderBottomSheetStateMapper: ComplimentsOrderBottomSheetStateMapper,
    private val deliveryPriceModelMapper: DeliveryPriceModelMapper,
    private val settingsInteractor: SettingsInteractor,
) : ViewModel(), ErrorListener {
    // Compose snapshot state: each write swaps in a whole new object, so any changed field
    // triggers recomposition. Every write here runs on viewModelScope or on the caller's thread,
    // which keeps the copy-and-assign sequences from interleaving.
    var state by mutableStateOf(BezTarelokMenuState())

    init {
        // Registered before anything is launched, so errors raised by the first refresh already
        // land in state.error.
        errorHandler.setErrorListener(this)
        viewModelScope.launch {
            // Seeds the list from the current orders state so active orders appear without waiting
            // for the first emission of the stream; only orders of the BEZ_TARELOK cart type are
            // kept.
            state = state.copy(
                activeOrders = activeOrderMapper.buildItemsFromOrdersState(ordersInteractor.state)
                    .filter { it.orderType == CartType.BEZ_TARELOK },
            )
            // Keeps collecting for as long as the stream emits and viewModelScope is alive,
            // rebuilding the list with the same cart type filter each time.
            ordersInteractor.stream().collect { ordersState ->
                state = state.copy(
                    activeOrders = activeOrderMapper.buildItemsFromOrdersState(ordersState)
                        .filter { it.orderType == CartType.BEZ_TARELOK },
                )
            }
        }
    }

    // Callback from errorHandler; a non-null error is what the screen reads, and hideErrorDialog
    // sets it back to null.
    override fun onError(message: String) {
        state = state.copy(
            error = message,
        )
    }

    // Gate for every cart and pre-check call: without a token, only the delivery type text is
    // refreshed.
    fun isAuthorized() = tokenStorage.isTokenAvailable()

    fun hideErrorDialog() {
        state = state.copy(
            error = null,
        )
    }

    // Steps run in order inside one coroutine. The two restaurant checks come first because they
    // can rewrite the preferred restaurant id in storage, and that id is part of what
    // isDeliveryInfoChanged compares. With force set, the comparison is skipped and the menu is
    // always reloaded.
    fun updateState(
        force: Boolean = false,
    ) {
        viewModelScope.launch {
            updateChatIconVisibility()

            checkRestaurantsForAddress()

            checkPickupRestaurant()

            // Example: after switching from PICKUP to DELIVERY, the stored delivery type differs
            // from state.deliveryTypeInfo, so tags and dishes reload; a repeat call with nothing
            // changed skips the dish request but still refreshes the cart.
            if (force || isDeliveryInfoChanged()) {
                // The snapshot is saved before loading, so the next call compares against the
                // values this load used.
                updateDeliveryInfo()

                // updateMenu resets isMenuLoading on both success and failure.
                state = state.copy(
                    isMenuLoading = true,
                )

                updateMenuStateSuspendable()
            }

            // Runs on every call, whether or not the menu was reloaded.
            updateCartStateSuspendable()
        }
    }

    // Rebuilds the visible menu from the cached originalDishesList with the current filters; no
    // request is made.
    fun updateMenuState() {
        val filteredMenu = buildFilteredMenu(state.originalDishesList)
        state = state.copy(
            menuState = filteredMenu.first,
            categories = filteredMenu.second,
            prefDishesCount = filteredMenu.third,
        )
    }

    // Preferred dishes and tag filters must be in state before updateMenu, because
    // buildFilteredMenu reads state.preferredDishes and state.selectedFilterTags.
    internal suspend fun updateMenuStateSuspendable() {
        updatePreferredDishes()

        updateTagGroups()

        updateMenu()
    }

    // Same rebuild as updateMenuState, used internally after search, tag and cart changes.
    private fun updateFilteredMenuState() {
        val filteredMenu = buildFilteredMenu(state.originalDishesList)
        state = state.copy(
            menuState = filteredMenu.first,
            categories = filteredMenu.second,
            prefDishesCount = filteredMenu.third,
        )
    }

    // Guests get no cart or pre-check; passing null lets the mapper build the delivery model
    // without pre-check data and still clears isDeliveryInfoLoading.
    internal suspend fun updateCartStateSuspendable() {
        if (!isAuthorized()) {
            updateDeliveryTypeText(preCheckResponse = null)

            return
        }

        // getCart stores state.cart and maps the cart button with the previous pre-check;
        // getPreCheck then maps it again from that stored cart and the fresh pre-check.
        getCart()

        // must be after get cart
        getPreCheck()
    }

    // Public cart refresh shown with the isScreenStateLoading spinner. The menu is rebuilt afterwards
    // because buildFilteredMenu takes the selected delivery type from state.preCheck, which this
    // refresh may have replaced.
    fun updateCartState() {
        viewModelScope.launch {
            state = state.copy(
                isScreenStateLoading = true,
            )

            updateCartStateSuspendable()

            updateMenuState()

            state = state.copy(
                isScreenStateLoading = false,
            )
        }
    }

    // Synchronous storage read; it must run before any menu build that should use these dishes.
    fun updatePreferredDishes() {
        state = state.copy(
            preferredDishes = preferredDishesStorage.getPreferredDishes(),
        )
    }

    // The label is the tag count as text, or null when no tag is selected; for example three
    // stored tags give "3".
    private fun updateTagGroups() {
        state = state.copy(
            availableFilters = refsStorage.tagGroups,
            selectedFilterTags = bezTarelokStorage.filterList,
            filterBadgeCount = if (bezTarelokStorage.filterList.isEmpty()) null else bezTarelokStorage.filterList.size.toString(),
        )
    }

    // Loads the dish groups for the stored restaurant and delivery type. On success it fills both
    // the cached and the filtered lists; on failure it leaves the previous menu in place.
    private suspend fun updateMenu() {
        val preferredRestaurantId = getPreferredRestaurantIdFromStorage()
        val deliveryType = getDeliveryTypeFromStorage()

        val result = runCatching {
            // The delivery type is sent as its toString value; getDeliveryTypeFromStorage never
            // returns null, so a value is always sent.
            dishService.getBezTarelokDishes(
                restaurantId = preferredRestaurantId,
                deliveryType = deliveryType.toString(),
            )
        }

        result.onSuccess {
            // Shares the loaded dishes with MenuInteractor under this cart type, restaurant and
            // delivery type.
            menuInteractor.setMenu(
                cartType = CartType.BEZ_TARELOK,
                restaurantId = preferredRestaurantId,
                deliveryType = deliveryType,
                menu = it,
            )

            // true means the video references are recomputed only on this full load; later filter
            // rebuilds reuse state.videoForDishes.
            val filteredMenu = buildFilteredMenu(it, true)

            // originalDishesList keeps the unfiltered response, so later tag or search changes can
            // be rebuilt from it.
            state = state.copy(
                isMenuLoading = false,
                menuState = filteredMenu.first,
                originalDishesList = it,
                categories = filteredMenu.second,
                prefDishesCount = filteredMenu.third,
            )
        }

        // The previous menu and originalDishesList stay as they were; only the loading flag is
        // cleared.
        result.exceptionOrNull()?.let {
            errorHandler.handleError(it)

            state = state.copy(
                isMenuLoading = false,
            )
        }
    }

    // Returns menu items, category chips and the favourites count, in that order, as produced by
    // menuMapper.getMenuPairItems. Chips come from the filtered groups, so a category with no
    // remaining dishes gets no chip.
    private fun buildFilteredMenu(
        dishes: List<DishResponse>,
        needUpdateVideoForDishes: Boolean = false,
    ): Triple<List<MenuItem>, List<FilterViewCategoryModel>, Int> {
        val filteredDishes = getFilteredDishes(dishes)

        val categories = filteredDishes.map {
            FilterViewCategoryModel(
                it.pk,
                it.name,
                false,
                DramerexMode.Regular,
            )
        }

        // Writes state as a side effect before getMenuPairItems reads state.videoForDishes below,
        // so the fresh references are used in this same call.
        if (needUpdateVideoForDishes) {
            val allVideoRefs = menuMapper.mapCategoryMenuForVideo(filteredDishes)

            state = state.copy(
                videoForDishes = allVideoRefs,
            )
        }

        // The delivery type from the latest pre-check wins over the stored one; the notification
        // flag is false when there are no user settings.
        val menuItems = menuMapper.getMenuPairItems(
            dishes = filteredDishes,
            preferredDishes = state.preferredDishes,
            categories = categories,
            deliveryType = state.preCheck?.deliveryType
                ?: storageService.getDeliveryType(CartType.BEZ_TARELOK),
            cartType = CartType.BEZ_TARELOK,
            videoForDishes = state.videoForDishes,
            showCartItems = settingsInteractor.state.userSettings?.isNotificationCartItemsUser ?: false,
        )

        return menuItems
    }

    // Applies the tag filter, then a case-insensitive name search, and regroups the survivors
    // under their original categories.
    private fun getFilteredDishes(
        listDishResponse: List<DishResponse>
    ): List<DishResponse> {
        // Flattened so both filters run over all dishes in one list.
        val dishes = listDishResponse.flatMap {
            it.dishes
        }

        // With no selected tags every dish passes. Otherwise a dish needs at least one selected
        // tag that is in its tag list and not in its excludedTag list. Example: selected
        // ["vegan"]; a dish tagged ["vegan","spicy"] stays, and a dish that also lists "vegan" in
        // excludedTag is dropped.
        val dishesFilteredByTag = dishes.filter { dish ->
            if (state.selectedFilterTags.isNotEmpty()) {
                if (state.selectedFilterTags.none { selectedFilterTag ->
                        dish.tag.contains(selectedFilterTag) &&
                        !dish.excludedTag.contains(selectedFilterTag)
                }) {
                    return@filter false
                }
            }

            return@filter true
        }

        val dishesFilteredBySearchString = dishesFilteredByTag.filter { dish ->
            dish.name.contains(state.dishSearchString, ignoreCase = true)
        }

        // Each category keeps its surviving dishes in their original order. Membership is decided
        // by equality with the survivors list.
        val filteredListDishResponse = listDishResponse.mapNotNull { dishResponse ->
            val filteredDishesInDishResponse = dishResponse
                .dishes
                .filter { dish ->
                    dishesFilteredBySearchString.contains(dish)
                }

            if (filteredDishesInDishResponse.isNotEmpty()) {
                // Rebuilt with only pk, name and the filtered dishes.
                return@mapNotNull DishResponse(
                    pk = dishResponse.pk,
                    name = dishResponse.name,
                    dishes = filteredDishesInDishResponse
                )
            }

            // Categories left with no dishes are dropped entirely.
            return@mapNotNull null
        }

        return filteredListDishResponse
    }

    // Fallback chain: the stored preferred id first, then the first BEZ_TARELOK-enabled restaurant
    // in the stored list, then the constant 80.
    private fun getPreferredRestaurantIdFromStorage(): Int {
        return bezTarelokStorage.preferredRestaurantId
            ?: addressStorage.restaurantsList.find { restaurant ->
                restaurant.isBezTarelok
            }?.pk
            ?: 80
    }

    // PICKUP when no delivery type has been stored yet.
    private fun getDeliveryTypeFromStorage(): DeliveryType {
        return bezTarelokStorage.deliveryType
            ?: DeliveryType.PICKUP
    }

    // Requests the pre-check for this cart type, then runs the dependent state updates in a fixed
    // order.
    private suspend fun getPreCheck() {
        val result = preCheckUseCase.getPreCheck(
            cartType = CartType.BEZ_TARELOK,
        )

        // On error, state.preCheck keeps its previous value, and the delivery model is built as it
        // is for a guest.
        when (result) {
            is Outcome.Ok -> {
                // cartButtonState is remapped only when a cart is already in state; otherwise the
                // previous button state stays.
                state = state.copy(
                    preCheck = result.value,
                    cartButtonState = state.cart?.let { cart ->
                        cartStateMapper.map(
                            cart = cart,
                            preCheckResponse = result.value,
                        )
                    } ?: state.cartButtonState,
                )

                // Runs after the copy above because it reads state.preCheck rather than the local
                // result.
                checkDeliveryTypeAction()

                showDeliveryPriceProgressBarIfNeeded(result.value)

                checkWorkingTime()

                updateDeliveryTypeText(result.value)
            }

            is Outcome.Error -> updateDeliveryTypeText(
                preCheckResponse = null,
            )
        }
    }

    // A disabled delivery type action yields a reason: the server's text, or the default string
    // resource when that text is null or blank. Example: reason " " gives the default string. In
    // every other case the reason is cleared.
    private fun checkDeliveryTypeAction() {
        if (state.preCheck?.deliveryTypeAction?.isDisabled == true) {
            state = state.copy(
                deliveryNotAvailableReason = state.preCheck?.deliveryTypeAction?.let { deliveryTypeAction ->
                    deliveryTypeAction.reason.takeIf { reason ->
                        !reason.isNullOrBlank()
                    } ?: DramerexApplication.self.getString(R.string.delivety_not_available_default)
                }
            )

            return
        }

        state = state.copy(
            deliveryNotAvailableReason = null,
        )
    }

    // Sets restaurantClosedInformation when the preferred restaurant is closed and clears it when it is
    // open. If the restaurant, its text or its next working day cannot be found, the method
    // returns early and the old text stays.
    private fun checkWorkingTime() {
        if (isRestaurantClosed()) {
            val restaurant = addressStorage.restaurantsList
                .find { restaurant ->
                    restaurant.pk == bezTarelokStorage.preferredRestaurantId
                } ?: return

            // A restaurant flagged closed gets a text built without any schedule.
            val closeText = if (restaurant.closed == true) {
                closedRestaurantTextMapper.getRestaurantCloseText(
                    date = null,
                    deliveryType = bezTarelokStorage.deliveryType,
                    restaurant = restaurant
                ) ?: return
            } else {
                val schedules = addressStorage.restaurantScheduleList
                var currentDate = currentDate()
                // When the schedule mapper does not mark the restaurant closed for today but
                // isRestaurantAlreadyClosed returns true, the search date moves one day forward,
                // so today is not offered as the next working day.
                if (!restaurantCloseTimeMapper.isRestaurantClosed(restaurant, schedules, currentDate)
                    && restaurantWorkTimeMapper.isRestaurantAlreadyClosed(restaurant)
                ) {
                    currentDate = currentDate.addDay()
                }

                val nextRestaurantWorkingDay =
                    restaurantWorkTimeMapper.getNextWorkingDay(restaurant, currentDate)
                        ?: return

                closedRestaurantTextMapper.getRestaurantCloseText(
                    date = nextRestaurantWorkingDay,
                    deliveryType = bezTarelokStorage.deliveryType,
                    restaurant = restaurant
                ) ?: return
            }

            state = state.copy(
                restaurantClosedInformation = closeText
            )
        } else {
            state = state.copy(
                restaurantClosedInformation = null
            )
        }
    }

    // Adds one calendar day in the default time zone, rolling over the month; for example, 31
    // January becomes 1 February.
    private fun Date.addDay(): Date {
        val calendar = Calendar.getInstance()
        calendar.time = this
        calendar.add(Calendar.DAY_OF_MONTH, 1)
        return calendar.time
    }

    // Loads the cart and maps the cart button with whatever pre-check is already in state;
    // getPreCheck remaps it right after.
    private suspend fun getCart() {
        val result = cartUseCase.getCart(
            cartType = CartType.BEZ_TARELOK,
        )

        when (result) {
            is Outcome.Ok -> {
                val dashboardMenuCartState = cartStateMapper.map(
                    cart = result.value,
                    preCheckResponse = state.preCheck
                )

                // May copy the regular-mode address or restaurant into BEZ_TARELOK storage and
                // start a forced refresh; it runs before state.cart is replaced.
                checkRegularDeliveryInfo(result.value)

                // Null and empty item lists both count as no items.
                state = state.copy(
                    showCartButton = !result.value.items.isNullOrEmpty(),
                    cart = result.value,
                    cartButtonState = dashboardMenuCartState,
                )
            }

            is Outcome.Error -> {
                // Only showCartButton is reset; the previous cart and cartButtonState stay in state.
                errorHandler.handleError((result.error as DramerexExpectedError).exception)

                state = state.copy(
                    showCartButton = false,
                )
            }
        }
    }

    // Writes only when the category actually changes. Selecting the same category again, even with
    // the scroll flag set, leaves state untouched.
    fun updateVisibleCategory(
        value: String,
        needToScrollToActiveCategory: Boolean,
    ) {
        if (value != state.activeCategory) {
            state = state.copy(
                activeCategory = value,
                needToScrollToActiveCategory = needToScrollToActiveCategory,
            )
        }
    }

    // Compares by equals against the snapshot stored by updateDeliveryInfo.
    internal fun isDeliveryInfoChanged() = getDeliveryInfo() != state.deliveryTypeInfo

    // This is the only place in the class that builds deliveryTypeInfo, and it leaves
    // deliveryTimeResult null, so the delivery time string addDishToCart reads from it is null.
    private fun getDeliveryInfo() = DashboardDeliveryTypeInfo(
        deliveryType = bezTarelokStorage.deliveryType,
        deliveryTimeResult = null,
        preferredRestaurantId = bezTarelokStorage.preferredRestaurantId,
    )

    internal fun updateDeliveryInfo() {
        state = state.copy(
            deliveryTypeInfo = getDeliveryInfo(),
        )
    }

    // The end point of delivery type loading on every cart refresh branch: it always clears
    // isDeliveryInfoLoading.
    private fun updateDeliveryTypeText(
        preCheckResponse: PreCheckResponse?,
    ) {
        val deliveryTypeModel = bezTarelokDeliveryTypeMapper.getBezTarelokDeliveryTypeModel(preCheckResponse)
        state = state.copy(
            isDeliveryInfoLoading = false,
            deliveryTypeModel = deliveryTypeModel,
        )
    }

    // Adopts the regular mode's delivery choice into BEZ_TARELOK storage once, when all of these
    // hold: the user is authorized, nothing is stored yet for BEZ_TARELOK, and the cart has no
    // cartType.
    private fun checkRegularDeliveryInfo(realmCart: Cart) {
        if (!isAuthorized()) {
            return
        }

        if (bezTarelokStorage.deliveryType != null || bezTarelokStorage.preferredRestaurantId != null) {
            return
        }

        if (realmCart.cartType != null) {
            return
        }

        // ON_TABLE and an unset type leave storage untouched.
        when(addressStorage.deliveryType) {
            DeliveryType.DELIVERY -> checkRegularAddress()

            DeliveryType.PICKUP -> checkRegularRestaurant()

            DeliveryType.ON_TABLE, null -> {}
        }
    }

    // An address without BEZ_TARELOK support only shows the not-available dialog; nothing is
    // stored.
    private fun checkRegularAddress() {
        val regularAddress = addressStorage.pickedAddress ?: return

        if (!regularAddress.isBezTarelokEnabled) {
            updateDeliveryNotAvailableForAddressDialogVisibility(true)
            return
        }

        getRestaurantAtAddress(regularAddress)
    }

    // Runs in its own coroutine that nobody waits on; if the request fails, nothing changes.
    private fun getRestaurantAtAddress(address: Address) {
        viewModelScope.launch {
            val result = runCatching {
                addressService.getRestaurantListAtThisAddress(
                    id = address.id,
                )
            }

            result.onSuccess {
                saveAddress(address, it)
            }
        }
    }

    // Picks the first restaurant in the response whose id matches a stored restaurant with a
    // non-null pk that is BEZ_TARELOK-enabled. Example: response ids [12, 34], stored 12 not
    // enabled and 34 enabled, gives 34. With no match, storage is left alone.
    private fun saveAddress(address: Address, serviceResponse: AddressWithRestaurantResponse) {
        val restaurants = addressStorage.restaurantsList

        val restaurantServiceResponse = serviceResponse.restaurants?.find { service ->
            restaurants.find { regularRestaurant ->
                regularRestaurant.pk != null
                        && service.id == regularRestaurant.pk
            }?.isBezTarelok == true
        }

        val regularRestaurant = restaurants.find { regularRestaurant ->
            regularRestaurant.pk == restaurantServiceResponse?.id
        }

        if (regularRestaurant != null) {
            // Storage is fully written before updateState, because the forced refresh reads the
            // delivery type and restaurant from it.
            bezTarelokStorage.deliveryType = DeliveryType.DELIVERY
            bezTarelokStorage.pickedAddress = address
            bezTarelokStorage.deliveryRestaurant = regularRestaurant
            bezTarelokStorage.preferredRestaurantId = regularRestaurant.pk

            updateState(force = true)
        }
    }

    // Pickup counterpart: adopts the regular pickup restaurant only if it supports BEZ_TARELOK,
    // then forces a refresh with it.
    private fun checkRegularRestaurant() {
        val regularRestaurant = addressStorage.pickupRestaurant ?: return

        if (!regularRestaurant.isBezTarelok) {
            return
        }

        bezTarelokStorage.deliveryType = DeliveryType.PICKUP
        bezTarelokStorage.preferredRestaurantId = regularRestaurant.pk
        bezTarelokStorage.pickupRestaurant = regularRestaurant

        updateState(force = true)
    }

    // An unknown preferred restaurant counts as open. Otherwise the restaurant is closed if the
    // schedule marks it closed at this moment or the work-time mapper reports it not open.
    private fun isRestaurantClosed(): Boolean {
        val restaurant = addressStorage.restaurantsList
            .find { restaurant ->
                restaurant.pk == bezTarelokStorage.preferredRestaurantId
            } ?: return false


        return restaurantCloseTimeMapper.isRestaurantClosed(
            restaurant = restaurant,
            schedule = addressStorage.restaurantScheduleList,
            date = Date(),
        ) || !restaurantWorkTimeMapper.isRestaurantOpen(
            restaurant = restaurant,
        )
    }

    fun updateDeliveryNotAvailableForAddressDialogVisibility(
        value: Boolean,
    ) {
        state = state.copy(
            showDeliveryNotAvailableForAddressDialog = value,
        )
    }

    // For DELIVERY with a picked address, this checks that the stored delivery restaurant still
    // serves that address. If it does not, the first restaurant in the response that supports
    // BEZ_TARELOK becomes both preferred and delivery restaurant. A failed request or no suitable
    // restaurant leaves storage unchanged.
    internal suspend fun checkRestaurantsForAddress() {
        if (bezTarelokStorage.deliveryType != DeliveryType.DELIVERY) {
            return
        }

        val regularAddress = bezTarelokStorage.pickedAddress ?: return

        val result = runCatching {
            addressService.getRestaurantListAtThisAddress(
                id = regularAddress.id,
                deliveryTime = null,
            )
        }

        result.onSuccess {
            val serviceRestaurants = it.restaurants?.map {
                it.id
            } ?: listOf<Int>()

            // A missing delivery restaurant has a null pk, which the id list never contains, so
            // the scan always runs then. Example: stored pk 7, response [3, 9], checks 3 and then
            // 9.
            if (!serviceRestaurants.contains(bezTarelokStorage.deliveryRestaurant?.pk)) {
                // take the first restaurant at this address that supports this mode
                for (serviceRestaurant in serviceRestaurants) {
                    val regularRestaurant = storageService.getRestaurantById(serviceRestaurant)

                    if (regularRestaurant?.isBezTarelok == true) {
                        bezTarelokStorage.preferredRestaurantId = regularRestaurant.pk
                        bezTarelokStorage.deliveryRestaurant = regularRestaurant

                        break
                    }
                }
            }
        }
    }

    // Runs for every type except DELIVERY, unset included. If the stored pickup restaurant is no
    // longer among the BEZ_TARELOK-enabled restaurants, it and the preferred id are cleared.
    internal fun checkPickupRestaurant() {
        if (bezTarelokStorage.deliveryType == DeliveryType.DELIVERY) {
            return
        }

        val pickupRestaurantPk = bezTarelokStorage.pickupRestaurant?.pk ?: return
        val restaurantsPks = addressStorage.restaurantsList.filter { restaurant ->
            restaurant.isBezTarelok
        }.map { it.pk }

        if (restaurantsPks.contains(pickupRestaurantPk)) {
            return
        }

        // With the id cleared, getPreferredRestaurantIdFromStorage falls back to the first enabled
        // restaurant on the next menu load.
        bezTarelokStorage.pickupRestaurant = null
        bezTarelokStorage.preferredRestaurantId = null
    }

    // Points the preferred restaurant id at the place tied to the new mode: the picked address's
    // bezTarelokDepartmentNumber for delivery, the pickup restaurant's pk for pickup, or null when
    // none is stored. ON_TABLE changes no storage, but it still updates the model, is tracked and
    // forces a refresh.
    fun changeDeliveryType(deliveryType: DeliveryType) {
        when(deliveryType) {
            DeliveryType.DELIVERY -> {
                if (bezTarelokStorage.pickedAddress != null) {
                    bezTarelokStorage.pickedAddress?.let { address ->
                        bezTarelokStorage.preferredRestaurantId = address.bezTarelokDepartmentNumber
                    }

                } else {
                    bezTarelokStorage.preferredRestaurantId = null
                }

                bezTarelokStorage.deliveryType = DeliveryType.DELIVERY
            }

            DeliveryType.PICKUP -> {
                if (bezTarelokStorage.pickupRestaurant != null) {
                    bezTarelokStorage.pickupRestaurant?.let { restaurant ->
                        bezTarelokStorage.preferredRestaurantId = restaurant.pk
                    }
                } else {
                    bezTarelokStorage.preferredRestaurantId = null
                }

                bezTarelokStorage.deliveryType = DeliveryType.PICKUP
            }

            else -> {}
        }

        // Shown at once with only the delivery type filled in; the cart refresh started by
        // updateState replaces it through updateDeliveryTypeText.
        val deliveryTypeModel = DashboardDeliveryTypeModel(
            deliveryType,
            null,
            null,
            null,
            false,
            true,
        )

        state = state.copy(
            deliveryTypeModel = deliveryTypeModel,
        )

        trackSwitchDeliveryType(deliveryType)

        // Forced so the menu reloads even when the stored values match the last snapshot, for
        // example when the current type is picked again.
        updateState(force = true)
    }

    fun updateStickyHeaderHeight(value: Int) {
        state = state.copy(
            stickyHeaderHeight = value,
        )
    }

    // Tracked only when the field opens, not when it closes.
    fun updateSearchFieldVisibility(value: Boolean) {
        if (value) {
            trackSearchClick()
        }

        state = state.copy(
            showSearchField = value,
        )
    }

    // Rebuilds from the cached dishes on every change, so typing never triggers a request.
    fun updateDishSearchString(value: String) {
        state = state.copy(
            dishSearchString = value,
        )
        updateFilteredMenuState()
    }

    // The first tap clears the text and the second tap, on empty text, hides the field; the menu
    // is rebuilt in both cases.
    fun clearDishSearchString() {
        if (state.dishSearchString.isEmpty()) {
            updateSearchFieldVisibility(false)
        } else {
            updateDishSearchString("")
        }

        updateFilteredMenuState()
    }

    fun updateDeliveryScreenVisibility(value: Boolean) {
        state = state.copy(
            showDeliverySelectionScreen = value,
        )
    }

    internal fun updateChatIconVisibility() {
        state = state.copy(
            isNeedToShowChatIcon = profileStorage.isChatEnabled,
        )
    }

    fun shouldAskDeliveryType(): Boolean {
        return storageService.shouldAskDeliveryType(CartType.BEZ_TARELOK)
    }

    fun disableZoomAnimation() {
        animationStorage.showZoomAnimation = false
    }

    // Looks up the chip text for analytics; returns null when the id has no chip.
    fun getSelectedDishCategory(categoryId: Int): String? {
        return try {
            val category = state.categories.find { category ->
                category.id == categoryId
            }

            category?.text
        } catch (_: Throwable) {
            null
        }
    }

    fun updateIsStickyHeaderOnTopValue(value: Boolean) {
        state = state.copy(
            isStickyHeaderAtTop = value,
        )
    }

    fun updateScreenHeight(value: Dp) {
        state = state.copy(
            screenHeight = value,
        )
    }

    fun updateHeaderImageHeight(value: Dp) {
        state = state.copy(
            headerImageHeight = value,
        )
    }

    // Sends the new item with the delivery values from the last snapshot in state rather than from
    // storage. On success the cart and pre-check reload and the menu is rebuilt. On failure the
    // message shown depends on the HTTP code.
    fun addDishToCart(dish: Dish, categoryId: Int) {
        viewModelScope.launch {
            state = state.copy(
                isScreenStateLoading = true
            )

            val cartItem = cartItemMapper.map(
                dish = dish,
                time = state.deliveryTypeInfo?.deliveryTimeResult?.dishOrderFormat(),
            )

            val cartState = cartUseCase.addToCart(
                cartType = CartType.BEZ_TARELOK,
                deliveryType = state.deliveryTypeInfo?.deliveryType.toString(),
                deliveryFrom = state.deliveryTypeInfo?.preferredRestaurantId,
                cartItems = listOf(cartItem)
            )

            val withCategory = getSelectedDishCategory(categoryId)

            when (cartState) {
                is Outcome.Ok -> {
                    trackAddToCart(dish, withCategory)

                    updateCartStateSuspendable()

                    updateFilteredMenuState()
                }

                is Outcome.Error -> {
                    state = state.copy(
                        isScreenStateLoading = false
                    )

                    val throwable = (cartState.error as? DramerexExpectedError)?.exception
                    trackTryAddToCart(dish = dish, category = withCategory, throwable = throwable)

                    // Example: a 428 whose body holds a JSON "message" field puts that text
                    // straight into state.error. If the body is missing, is not JSON or lacks the
                    // field, error stays null and the throwable goes to errorHandler. A 406 shows
                    // the compliment-already-used string.
                    val error = if (throwable is retrofit2.HttpException && throwable.code() == 428) {
                        var error: String? = null
                        try {
                            throwable.response()?.errorBody()?.string()?.let { errorBodyString ->
                                error = JSONObject(errorBodyString).getString("message")
                            }
                        } catch (e: JSONException) {
                        }
                        error
                    } else if (throwable is retrofit2.HttpException && throwable.code() == 406) {
                        resourcesWrapper.getString(R.string.activity_dish_compliment_already_used)
                    }
                    else {
                        null
                    }

                    if (error != null) {
                        state = state.copy(
                            error = error,
                        )
                    } else {
                        // A failure that is not a DramerexExpectedError leaves throwable null,
                        // so nothing is reported.
                        throwable?.let { errorHandler.handleError(it) }
                    }
                }
            }

            // Cleared on every path; on success this happens only after the cart refresh has
            // finished.
            state = state.copy(
                isScreenStateLoading = false
            )
        }
    }

    // Lowers the count of the last cart item with this dish's sku by one; for example, count 1 is
    // sent as 0. Without a cart or a matching item nothing happens and no spinner is shown.
    fun removeDishItemFromCart(dish: Dish, categoryId: Int) {
        viewModelScope.launch {
            val cart = state.cart ?: return@launch

            val item = cart.getLastCartItemBySku(dish.sku) ?: return@launch

            state = state.copy(
                isScreenStateLoading = true,
            )

            val withCategory = getSelectedDishCategory(categoryId)

            val updateCartItem = UpdateCartItemResponse(
                item.id,
                item.count - 1,
                null,
            )

            val result = cartUseCase.updateCart(
                cartType = CartType.BEZ_TARELOK,
                response = updateCartItem,
            )

            when (result) {
                is Outcome.Ok -> {
                    trackRemoveFromCart(
                        dish = dish,
                        category = withCategory,
                    )

                    updateCartStateSuspendable()

                    updateFilteredMenuState()
                }

                is Outcome.Error -> {
                    // Any failure goes to errorHandler; the spinner is cleared below.
                    errorHandler.handleError((result.error as DramerexExpectedError).exception)
                }
            }

            state = state.copy(
                isScreenStateLoading = false
            )
        }
    }

    // Raises the count of an item already in the cart; a dish not yet in the cart is added through
    // addDishToCart. Errors are handled the same way as there.
    fun addDishItemToCart(dish: Dish, categoryId: Int) {
        viewModelScope.launch {
            val cart = state.cart ?: return@launch

            val item = cart.getLastCartItemBySku(dish.sku) ?: return@launch

            state = state.copy(
                isScreenStateLoading = true,
            )

            val withCategory = getSelectedDishCategory(categoryId)

            val updateCartItem = UpdateCartItemResponse(
                item.id,
                item.count + 1,
                null,
            )

            val result = cartUseCase.updateCart(
                cartType = CartType.BEZ_TARELOK,
                response = updateCartItem,
            )

            when (result) {
                is Outcome.Ok -> {
                    trackAddToCart(dish, withCategory)

                    updateCartStateSuspendable()

                    updateFilteredMenuState()
                }

                is Outcome.Error -> {
                    state = state.copy(
                        isScreenStateLoading = false
                    )

                    val throwable = (result.error as? DramerexExpectedError)?.exception
                    trackTryAddToCart(dish = dish, category = withCategory, throwable = throwable)

                    val error = if (throwable is retrofit2.HttpException && throwable.code() == 428) {
                        var error: String? = null
                        try {
                            throwable.response()?.errorBody()?.string()?.let { errorBodyString ->
                                error = JSONObject(errorBodyString).getString("message")
                            }
                        } catch (e: JSONException) {
                        }
                        error
                    } else if (throwable is retrofit2.HttpException && throwable.code() == 406) {
                        resourcesWrapper.getString(R.string.activity_dish_compliment_already_used)
                    } else {
                        null
                    }

                    if (error != null) {
                        state = state.copy(
                            error = error,
                        )
                    } else {
                        throwable?.let { errorHandler.handleError(it) }
                    }
                }
            }

            state = state.copy(
                isScreenStateLoading = false
            )
        }
    }

    fun updateSheetContentHeaderHeight(value: Dp) {
        state = state.copy(
            sheetContentHeaderHeight = value,
        )
    }

    fun onComplimentInRestaurantClicked(
        item: ActiveOrderItemModel,
    ) {
        // Items without an order response do not open the sheet.
        val orderResponse = item.orderResponse ?: return

        val complimentState = complimentsOrderBottomSheetStateMapper.map(
            order = orderResponse,
        )

        state = state.copy(
            complimentInRestaurantBottomSheetState = complimentState,
        )
    }

    fun onComplimentBottomSheetDismissed() {
        state = state.copy(
            complimentInRestaurantBottomSheetState = null,
        )
    }

    // The packed ARGB int becomes a Compose Color.
    fun onImageAverageColorChanged(colorInt: Int){
        state = state.copy(
            imageAverageColor = Color(colorInt),
        )
    }

    fun onDishFiltersClicked() {
        trackFiltersClick()

        state = state.copy(
            showDishFiltersBottomSheet = true,
        )
    }

    fun onDishFiltersDismissed() {
        state = state.copy(
            showDishFiltersBottomSheet = false,
        )
    }

    // Toggles one tag, updates the count label, stores the list so updateTagGroups restores it on
    // the next reload, and rebuilds the menu. Example: ["a"] plus "b" gives ["a","b"] with label
    // "2"; toggling "a" then gives ["b"] with label "1".
    fun onTagSelected(
        tag: String,
    ) {
        val newTags = if (state.selectedFilterTags.contains(tag)) {
            state.selectedFilterTags - tag
        } else {
            state.selectedFilterTags + tag
        }

        state = state.copy(
            selectedFilterTags = newTags,
            filterBadgeCount = if (newTags.isEmpty()) null else newTags.size.toString(),
        )

        storeTags(state.selectedFilterTags)

        updateFilteredMenuState()
    }

    fun onResetDishTagsClicked() {
        // Storage is cleared first, so a reload that runs afterwards does not bring the old tags
        // back.
        storeTags(listOf())

        state = state.copy(
            selectedFilterTags = listOf(),
            filterBadgeCount = null,
        )

        updateFilteredMenuState()
    }

    fun storeTags(tags: List<String>) {
        bezTarelokStorage.filterList = tags.toMutableList()
    }

    // Always replaces deliveryPriceModel with the mapper's result for this pre-check; whether a
    // progress bar appears depends on that model.
    fun showDeliveryPriceProgressBarIfNeeded(
        preCheckResponse: PreCheckResponse,
    ) {
        val deliveryPriceModel = deliveryPriceModelMapper.map(
            preCheckResponse = preCheckResponse,
        )

        state = state.copy(
            deliveryPriceModel = deliveryPriceModel,
        )
    }

    fun setMenuCategoryForScroll(categoryId: Int) {
        // If several title items share the id, the last one is used; its name becomes the active
        // category and triggers a scroll. An unknown id changes nothing.
        val category = state.menuState
            .filterIsInstance<MenuItem.CategoryTitleItem>()
            .filter { setMenuItem ->
                setMenuItem.id == categoryId
            }
            .lastOrNull()
            ?.name

        category?.let {
            updateVisibleCategory(
                value = it,
                needToScrollToActiveCategory = true,
            )
        }
    }

    private fun trackAddToCart(
        dish: Dish,
        category: String?,
    ) {
        // The item category comes from the cart type alone; itemListId carries the chip text,
        // which may be null.
        val event = analyticsItemCategoryStringBuilder.buildCategoryString(
            cartType = CartType.BEZ_TARELOK,
        )

        analytics.trackAddToCart(
            dishSku = dish.sku,
            dishName = dish.name,
            category = event,
            category2 = category,
            price = dish.price,
            appSection = AppSection.BezTarelokMenu.toAnalyticValue(),
        )
    }

    private fun trackTryAddToCart(
        dish: Dish,
        category: String? = null,
        reason: String = "error",
        throwable: Throwable? = null,
    ) {
        // An error code is sent only for HTTP failures; the quantity is always reported as 1 and
        // the reason defaults to "error".
        val errorCode = if (throwable is retrofit2.HttpException) {
            throwable.code()
        } else {
            null
        }

        analytics.trackTryAddToCart(
            dishSku = dish.sku,
            dishName = dish.name,
            category = category,
            reason = reason,
            errorCode = errorCode,
            price = dish.price,
            quantity = 1,
        )
    }

    private fun trackRemoveFromCart(
        dish: Dish,
        category: String?,
    ) {
        // Every removal is reported as quantity 1, matching the single-step decrement in
        // removeDishItemFromCart.
        val event = analyticsItemCategoryStringBuilder.buildCategoryString(
            cartType = CartType.BEZ_TARELOK,
        )

        analytics.trackRemoveFromToCart(
            dishSku = dish.sku,
            dishName = dish.name,
            category = event,
            category2 = category,
            price = dish.price,
            count = 1,
        )
    }

    fun trackSearchClick() {
        analytics.trackOpenSearchScreen(
            appSection = AppSection.BezTarelokMenu.toAnalyticValue(),
        )
    }

    fun trackFiltersClick() {
        analytics.trackOpenFiltersBottomSheet(
            appSection = AppSection.BezTarelokMenu.toAnalyticValue(),
        )
    }

    fun trackSwitchDeliveryType(deliveryType: DeliveryType) {
        // Switching to ON_TABLE is not tracked.
        when(deliveryType) {
            DeliveryType.DELIVERY -> analytics.trackSwitchToDelivery(
                appSection = AppSection.BezTarelokMenu.toAnalyticValue(),
            )
            DeliveryType.ON_TABLE -> {}
            DeliveryType.PICKUP -> analytics.trackSwitchToPickup(
                appSection = AppSection.BezTarelokMenu.toAnalyticValue(),
            )
        }
    }
}
