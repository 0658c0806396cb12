/*
 * Runs the regular-cart dashboard menu screen. It keeps one Compose-observed state object, and
 * every method replaces that object with a copy. The data comes from local storages and from the
 * pre-check, cart, menu, address and orders sources. onResume is the main refresh path: it reloads
 * the photo, preferred dishes and cart, runs the full first-state load when needToUpdateState is
 * set, and reloads the menu and restaurants when the stored delivery choice differs from the last
 * snapshot. User actions such as switching delivery type, cart buttons, filters and deep-linked
 * restaurants write to storage and then call onResume or the cart refresh to rebuild the state.
 * Errors go through the shared error handler, which reports back through onError into
 * errorMessage.
 */
package ru.dramerex.android.v2.feature.dashboard.menu

import android.net.Uri
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.net.HttpURLConnection
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException
import ru.dramerex.android.R
import ru.dramerex.android.core.analytics.AppSection
import ru.dramerex.android.core.android.application.DramerexApplication
import ru.dramerex.android.core.android.sharedprefs.CreateOrderStorage
import ru.dramerex.android.core.android.view.show
import ru.dramerex.android.core.auth.TokenStorage
import ru.dramerex.android.core.framework.ResourcesWrapper
import ru.dramerex.android.core.storage.StorageService
import ru.dramerex.android.core.storage.address.AddressStorage
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.core.storage.auth.AnimationStorage
import ru.dramerex.android.core.storage.auth.ProfileStorage
import ru.dramerex.android.core.storage.beztarelok.BezTarelokStorage
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.core.storage.category.CategoryStorage
import ru.dramerex.android.core.storage.chat.ChatStorage
import ru.dramerex.android.core.storage.dish.PreferredDishesStorage
import ru.dramerex.android.core.storage.filters.FiltersStorage
import ru.dramerex.android.core.storage.refs.RefsStorage
import ru.dramerex.android.feature.address.pick.mapper.AddressStringFormatter
import ru.dramerex.android.feature.auth.bottomsheet.AuthBottomSheet
import ru.dramerex.android.feature.auth.bottomsheet.OnAuthSuccessCallback
import ru.dramerex.android.feature.cart.di.CartTypeModel
import ru.dramerex.android.feature.cart.service.dto.PreCheckResponse
import ru.dramerex.android.feature.cart.service.dto.UpdateCartItemResponse
import ru.dramerex.android.feature.dashboard.activity.DashboardActivity
import ru.dramerex.android.feature.dashboard.bottomsheets.deliverynotavailable.di.DeliveryNotAvailableModel
import ru.dramerex.android.feature.dashboard.events.DashboardEvent
import ru.dramerex.android.feature.dashboard.fragment.menu.customview.recyclerview.DashboardDeliveryTypeModel
import ru.dramerex.android.feature.dashboard.fragment.menu.customview.recyclerview.FilterViewCategoryModel
import ru.dramerex.android.feature.dashboard.fragment.menu.dialog.closedrestaurant.di.ClosedRestaurantDialogModel
import ru.dramerex.android.feature.dashboard.fragment.menu.dialog.closedrestaurant.fragment.ClosedRestaurantDialogFragment
import ru.dramerex.android.feature.dashboard.fragment.menu.dialog.selectrestaurant.fragment.SelectedRestaurantDialogFragment
import ru.dramerex.android.feature.dashboard.fragment.menu.dialog.selectrestaurant.model.SelectedRestaurantModel
import ru.dramerex.android.feature.dashboard.fragment.menu.mapper.DashboardMenuCartStateMapper
import ru.dramerex.android.feature.dish.details.dialog.DishDetailsModel
import ru.dramerex.android.feature.dish.details.dialog.DishObjectProvider
import ru.dramerex.android.feature.dish.details.mapper.CartItemMapper
import ru.dramerex.android.feature.order.create.mapper.DeliveryTypeTextMapper
import ru.dramerex.android.feature.redesign.cart.dialog.CartBottomSheet
import ru.dramerex.android.feature.restaurant.details.fragment.menu.service.DishResponse
import ru.dramerex.android.feature.restaurant.pick.mapper.RestaurantCloseTimeMapper
import ru.dramerex.android.feature.restaurant.pick.mapper.RestaurantPhotoUrlMapper
import ru.dramerex.android.feature.restaurant.pick.mapper.RestaurantWorkTimeMapper
import ru.dramerex.android.feature.tableorder.qrtable.dialog.QrTableScanDialog
import ru.dramerex.android.service.dto.Address
import ru.dramerex.android.service.dto.DramerexMode
import ru.dramerex.android.service.dto.Dish
import ru.dramerex.android.service.dto.Restaurant
import ru.dramerex.android.service.dto.getLastCartItemBySku
import ru.dramerex.android.v2.core.analytics.AnalyticsActions
import ru.dramerex.android.v2.core.analytics.AnalyticsItemCategoryStringBuilder
import ru.dramerex.android.v2.core.android.errorhandler.ComposeErrorHandler
import ru.dramerex.android.v2.core.android.errorhandler.ErrorListener
import ru.dramerex.android.v2.core.state.DramerexExpectedError
import ru.dramerex.android.v2.core.state.Outcome
import ru.dramerex.android.v2.feature.cart.widgets.LowCostDeliveryModelMapper
import ru.dramerex.android.v2.feature.chat.ChatActivity
import ru.dramerex.android.v2.feature.dashboard.menu.deliverycost.DeliveryPriceModelMapper
import ru.dramerex.android.v2.feature.dashboard.menu.mapper.MenuMapper
import ru.dramerex.android.v2.feature.dashboard.menu.models.MenuItem
import ru.dramerex.android.v2.feature.dashboard.menu.usecase.CartUseCase
import ru.dramerex.android.v2.feature.dashboard.menu.usecase.PreCheckUseCase
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.activeorder.ActiveOrderItemModel
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.activeorder.ActiveOrderMapper
import ru.dramerex.android.v2.feature.dish.details.DishDetailsBottomSheet
import ru.dramerex.android.v2.feature.profile.compliments.order.ComplimentsOrderBottomSheetStateMapper
import ru.dramerex.android.v2.service.AddressService
import ru.dramerex.android.v2.service.DishService
import ru.dramerex.android.v2.state.MenuInteractor
import ru.dramerex.android.v2.state.OrdersInteractor
import ru.dramerex.android.v2.state.ProfileInteractor
import ru.dramerex.android.v2.state.SettingsInteractor

/**
 * Implements ErrorListener so that errors passed to errorHandler come back as a message in
 * state.errorMessage. Dialogs open on the FragmentActivity passed in, or on the application's
 * current active activity for the sign-in sheet.
 */
class DashboardMenuViewModel @Inject constructor(
    private val addressStorage: AddressStorage,
    private val createOrderStorage: CreateOrderStorage,
    private val preferredDishesStorage: PreferredDishesStorage,
    private val menuMapper: MenuMapper,
    private val tokenStorage: TokenStorage,
    private val preCheckUseCase: PreCheckUseCase,
    private val deliveryTypeTextMapper: DeliveryTypeTextMapper,
    private val restaurantWorkTimeMapper: RestaurantWorkTimeMapper,
    private val profileStorage: ProfileStorage,
    private val chatStorage: ChatStorage,
    private val cartStateMapper: DashboardMenuCartStateMapper,
    private val filtersStorage: FiltersStorage,
    private val bezTarelokStorage: BezTarelokStorage,
    private val restaurantCloseTimeMapper: RestaurantCloseTimeMapper,
    private val categoryStorage: CategoryStorage,
    private val addressStringFormatter: AddressStringFormatter,
    private val storageService: StorageService,
    private val errorHandler: ComposeErrorHandler,
    private val addressService: AddressService,
    private val refsStorage: RefsStorage,
    private val dishService: DishService,
    private val cartUseCase: CartUseCase,
    private val restaurantPhotoUrlMapper: RestaurantPhotoUrlMapper,
    private val animationStorage: AnimationStorage,
    private val analytics: AnalyticsActions,
    private val analyticsItemCategoryStringBuilder: AnalyticsItemCategoryStringBuilder,
    private val cartItemMapper: CartItemMapper,
    private val resourcesWrapper: ResourcesWrapper,
    private val menuInteractor: MenuInteractor,
    private val ordersInteractor: OrdersInteractor,
    internal val activeOrderMapper: ActiveOrderMapper,
    private val complimentsOrderBottomSheetStateMapper: ComplimentsOrderBottomSheetStateMapper,
    private val profileInteractor: ProfileInteractor,
    private val deliveryPriceModelMapper: DeliveryPriceModelMapper,
    private val lowCostDeliveryModelMapper: LowCostDeliveryModelMapper,
    private val settingsInteractor: SettingsInteractor,
) : ViewModel(), ErrorListener {

    // Every update is a full `state = state.copy(...)`, so each write replaces the observed value
    // and triggers recomposition. Because copy reads the current state at the moment of
    // assignment, a coroutine that writes after a suspension keeps fields that other calls changed
    // in the meantime.
    var state by mutableStateOf(DashboardMenuFragmentState())

    init {
        // Registers this instance before anything can fail, so errors handled during the first
        // loads already reach onError.
        errorHandler.setErrorListener(this)

        viewModelScope.launch {
            // Seeds the active orders from the current snapshot so the screen has data before the
            // stream first emits. Only orders whose type is REGULAR are kept, both here and in the
            // collector below.
            state = state.copy(
                activeOrders = activeOrderMapper.buildItemsFromOrdersState(ordersInteractor.state)
                    .filter { it.orderType == CartType.REGULAR },
            )
            // This collect runs until viewModelScope is cancelled, so the init coroutine never
            // finishes. Each emission rebuilds the whole regular-order list from the emitted
            // orders state.
            ordersInteractor.stream().collect { ordersState ->
                state = state.copy(
                    activeOrders = activeOrderMapper.buildItemsFromOrdersState(ordersState)
                        .filter { it.orderType == CartType.REGULAR },
                )
            }
        }
    }

    // Authorization is judged only by whether a token is stored, with no server check.
    fun isAuthorized(): Boolean = tokenStorage.isTokenAvailable()

    // The order matters. The delivery snapshot is stored before the restaurant list is fetched, so
    // if that fetch picks a new preferred restaurant, isDeliveryInfoChanged in onResume sees the
    // difference and reloads again. Schedule checks inside updateDeliveryTypeInfo run because
    // needToUpdateState is still true at this point.
    private suspend fun getFirstState() {
        updateSelectedRestaurantPhoto()
        updateDeliveryTypeInfo()
        getRestaurantListAtThisAddress()
        updateChatIconVisibility()
        getTagGroups()
    }

    // Returns at once and does the work in a coroutine. Callers that do something right after
    // onResume act on the state as it was before the reload. Cart and pre-check load before the
    // menu, because buildFilteredMenu reads state.preCheck for the delivery type.
    fun onResume() {
        viewModelScope.launch {
            state = state.copy(isScreenStateLoading = true)
            updateSelectedRestaurantPhoto()
            updatePreferredDishes()
            getCartStateSuspendable()
            // The full load runs only while needToUpdateState is true. The flag is cleared
            // afterwards, so later resumes take the lighter path until
            // onForceRefreshScreenEventReceived sets it again.
            if (state.needToUpdateState) {
                getFirstState()
                updateMenuStateSuspendable()
                updateNeedToUpdateStateValue(false)
            }

            // For example, if the first-state load just replaced the preferred restaurant through
            // saveDeliveryRestaurant, the fresh snapshot differs from the stored one. The
            // restaurant list, the delivery snapshot and the menu are then loaded a second time.
            if (isDeliveryInfoChanged()) {
                getRestaurantListAtThisAddress()
                updateDeliveryTypeInfo()
                updateMenuStateSuspendable()
            }
            // Both flags are cleared together whichever branches ran above.
            state = state.copy(isScreenStateLoading = false, isFirstStateLoading = false)
        }
    }

    fun updateChatIconVisibility() {
        val isChatEnabled = profileStorage.isChatEnabled
        val unreadMessages = chatStorage.getUnreadMessages()
        // Counts of 0 or less give null, which hides the badge. 1 to 999 are shown as they are,
        // and 1000 or more show "999+". For example, 1200 unread messages show "999+".
        val formattedUnreadMessages = if (unreadMessages > 0) {
            if (unreadMessages < 1000) {
                unreadMessages.toString()
            } else {
                "999+"
            }
        } else {
            null
        }
        // The icon needs both the profile chat flag and a stored token. The count is still
        // computed when the icon is hidden.
        state = state.copy(
            isNeedToShowChatIcon = isChatEnabled && isAuthorized(),
            chatBadgeCount = formattedUnreadMessages,
        )
    }

    // Stores the snapshot that isDeliveryInfoChanged later compares against.
    private fun updateDeliveryTypeInfo() {
        state = state.copy(deliveryTypeInfo = getDeliveryInfo())
        // The closed-restaurant check only runs during a full reload, not on every delivery
        // change.
        if (state.needToUpdateState) {
            checkRestaurantSchedule()
        }
    }

    // Compares a fresh snapshot built from storage with the stored one using equals, so any change
    // to delivery type, chosen time or preferred restaurant id counts as a change.
    private fun isDeliveryInfoChanged() = getDeliveryInfo() != state.deliveryTypeInfo

    // onResume only launches its reload. The pickup schedule check below therefore runs against
    // storage as it is now, before the reload completes.
    fun onDeliveryInfoChanged() {
        onResume()
        if (addressStorage.deliveryType == DeliveryType.PICKUP) {
            checkRestaurantSchedule()
        }
    }

    // These three stored values decide which restaurant, which menu and which time the cart and
    // menu requests use.
    private fun getDeliveryInfo(): DashboardDeliveryTypeInfo = DashboardDeliveryTypeInfo(
        deliveryType = addressStorage.deliveryType,
        deliveryTimeResult = createOrderStorage.deliveryTimeResult,
        preferredRestaurantId = addressStorage.preferredRestaurantId,
    )

    // On error, hasCartItems becomes false while the previous regularCart and cartState stay in
    // place. On success, the cart state is mapped with the current state.preCheck, so the
    // pre-check must be loaded first, as getCartStateSuspendable does.
    private suspend fun getRegularCart() {
        when (val result = cartUseCase.getCart(CartType.REGULAR)) {
            is Outcome.Error -> {
                val exception = (result.error as DramerexExpectedError).exception
                errorHandler.handleError(exception)
                state = state.copy(showCartButton = false)
            }
            is Outcome.Ok -> {
                val cartModel = result.value
                // A null or empty item list means no cart items.
                val cartState = cartStateMapper.map(cartModel, state.preCheck)
                state = state.copy(
                    regularCart = cartModel,
                    cartButtonState = cartState,
                    showCartButton = !(cartModel.items.isNullOrEmpty()),
                )
            }
        }
    }

    // Loads the menu from the network. Compare updateMenuState, which only rebuilds from the
    // cached response.
    private suspend fun updateMenuStateSuspendable() {
        getMenuDishes()
    }

    // Rebuilds the menu from the cached response without a network request, so preferred-dish
    // changes show at once.
    fun updatePreferredDishes() {
        state = state.copy(preferredDishes = preferredDishesStorage.getPreferredDishes())
        updateMenuState()
    }

    // filterCount is null when no tag is stored, otherwise the size as text. For example, three
    // stored tags give "3".
    private fun getTagGroups() {
        val filtersList = filtersStorage.filterList
        state = state.copy(
            availableFilters = refsStorage.tagGroups,
            selectedFilterTags = filtersList,
            filterBadgeCount = if (filtersList.isEmpty()) null else filtersList.size.toString(),
        )
    }

    // Picks the request from storage. With no restaurant id or no delivery type it asks for the
    // generic DELIVERY menu. With a chosen order time it asks for that restaurant and time.
    // Otherwise it asks for the restaurant's current menu. For example, restaurant 12 with PICKUP
    // and no time uses the last branch.
    private suspend fun getMenuDishes() {
        val restaurantId = addressStorage.preferredRestaurantId
        val deliveryType = addressStorage.deliveryType
        val orderTime = getOrderTime()
        runCatching {
            when {
                // This branch also covers a stored delivery type with no restaurant, which happens
                // after changeDeliveryType to DELIVERY without a picked address.
                restaurantId == null || deliveryType == null -> {
                    dishService.getRestaurantMenu(deliveryType = DeliveryType.DELIVERY.toString())
                }

                // orderTime is the dish-order form of the stored delivery time, so a blank or
                // missing value means no time was chosen.
                !orderTime.isNullOrBlank() -> {
                    dishService.getRestaurantMenu(
                        restaurantId,
                        deliveryType.toString(),
                        null,
                        orderTime,
                    )
                }

                else -> {
                    dishService.getRestaurantMenu(
                        restaurantId = restaurantId,
                        deliveryType = deliveryType.toString(),
                    )
                }
            }
        }.onSuccess { response ->
            menuInteractor.setMenu(
                cartType = CartType.REGULAR,
                restaurantId = restaurantId,
                deliveryType = deliveryType,
                menu = response,
            )
            // The response is shared with menuInteractor even when restaurantId or deliveryType
            // are null. It is then cached in originalListDishResponse so that filter and cart
            // changes can rebuild the menu locally.
            val (menuState, categories) = buildFilteredMenu(response, true)
            state = state.copy(
                originalListDishResponse = response,
                menuState = menuState,
                categories = categories,
                isMenuLoading = false,
            )

            // onSuccess is inline, so this return exits getMenuDishes itself and skips the
            // trailing copy below, since isMenuLoading was already cleared here.
            return
        }.onFailure {
            errorHandler.handleError(it)
        }
        // Only reached after a failure. The previous menu stays on screen and only the loading
        // flag is cleared.
        state = state.copy(isMenuLoading = false)
    }

    // Returns the menu items and the categories that the mapper gives back, which replace the
    // unselected category list built here. The delivery type comes from the pre-check when there
    // is one, else from storage. The notification flag is true only when the user setting is
    // explicitly true.
    private fun buildFilteredMenu(
        dishes: List<DishResponse>,
        needUpdateVideoForDishes: Boolean = false,
    ): Pair<List<MenuItem>, List<FilterViewCategoryModel>> {
        // The selected filter tags in state are applied first, so every later step sees only
        // categories that still have dishes.
        val filteredDishes = getFilteredDishes(dishes)
        val categories = filteredDishes.map { menuCategory ->
            FilterViewCategoryModel(
                id = menuCategory.pk,
                text = menuCategory.name,
                isActive = false,
                mode = DramerexMode.Regular,
            )
        }
        // Only the network load passes true, so the list of categories for video is refreshed on
        // new data but not on local filter or preference rebuilds.
        if (needUpdateVideoForDishes) {
            state = state.copy(
                videoForDishes = menuMapper.mapCategoryMenuForVideo(filteredDishes),
            )
        }
        // Uses the current preferredDishes and videoForDishes from state, so those must be set
        // before this call for them to show.
        val (menuState, menuCategories) = menuMapper.getMenuPairItems(
            dishes = filteredDishes,
            preferredDishes = state.preferredDishes,
            categories = categories,
            deliveryType = state.preCheck?.deliveryType
                ?: storageService.getDeliveryType(CartType.REGULAR),
            cartType = CartType.REGULAR,
            videoForDishes = state.videoForDishes,
            showCartItems =
                settingsInteractor.state.userSettings?.isNotificationCartItemsUser == true,
        )
        return Pair(menuState, menuCategories)
    }

    // Rebuilds from the cached response. Before the first successful load that list is whatever
    // the initial state holds, and the result is empty or default accordingly.
    private fun updateMenuState() {
        val (menuState, categories) = buildFilteredMenu(state.originalListDishResponse)
        state = state.copy(
            menuState = menuState,
            categories = categories,
        )
    }

    // Null when no delivery time is stored.
    private fun getOrderTime(): String? {
        return createOrderStorage.deliveryTimeResult?.dishOrderFormat()
    }

    // Without a token only the delivery text is reset, from storage and a null pre-check. The
    // previous cart fields are left as they are. With a token, the pre-check must come first
    // because the cart mapping reads it.
    private suspend fun getCartStateSuspendable() {
        if (!isAuthorized()) {
            updateDeliveryTypeText(null)
            return
        }
        getPreCheck()
        getRegularCart()
    }

    // Refreshes pre-check and cart, then rebuilds the menu from the cached response with the
    // possibly changed pre-check delivery type.
    private suspend fun onCartStateChangedSuspendable() {
        getCartStateSuspendable()
        updateMenuState()
    }

    fun onCartStateChanged() {
        viewModelScope.launch {
            state = state.copy(isScreenStateLoading = true)
            onCartStateChangedSuspendable()
            state = state.copy(isScreenStateLoading = false)
        }
    }

    // Despite its name, this launches a network menu reload, not a cart load.
    private fun getCartState() {
        viewModelScope.launch {
            updateMenuStateSuspendable()
        }
    }

    // On error, the delivery text and low-cost model are reset. Only expected errors are acted on:
    // HTTP 460 leads to creating a regular cart instead of reporting, and other codes go to the
    // handler. On success, the pre-check drives intervals, texts, address checks and the
    // delivery-type action.
    private suspend fun getPreCheck() {
        when (val result = preCheckUseCase.getPreCheck(cartType = CartType.REGULAR)) {
            is Outcome.Error -> {
                updateDeliveryTypeText(null)
                updateLowCostDeliveryModel(null)
                val error = result.error
                if (error is DramerexExpectedError) {
                    val exception = error.exception
                    val code = (exception as? HttpException)?.code()
                    // code is null when the exception is not an HttpException, and then the error
                    // is passed to the handler.
                    if (code == 460) {
                        createRegularCart()
                    } else {
                        errorHandler.handleError(exception)
                    }
                }
            }

            is Outcome.Ok -> {
                // Runs first so that a stored time no longer offered is cleared before the
                // delivery text is built from storage.
                checkIntervals(result.value)
                updateDeliveryTypeText(result.value)
                updateLowCostDeliveryModel(result.value)
                state = state.copy(preCheck = result.value)
                // For delivery, the availability check needs an address in the response; without
                // one nothing changes. Pickup always clears any unavailable-address state and
                // dismisses that sheet. Other types leave it untouched.
                when (result.value.deliveryType) {
                    DeliveryType.DELIVERY -> {
                        result.value.address?.let { checkAddressForDeliveryAvailable(it) }
                    }

                    DeliveryType.PICKUP -> {
                        state = state.copy(notAvailableForDeliveryAddress = null)
                        DramerexApplication.self
                            .sendEvent(DashboardEvent.DismissDeliveryNotAvailableForAddressBottomSheet)
                    }

                    else -> {}
                }
                // Reads state.preCheck, so it must stay after the copy that stores the new
                // pre-check.
                checkDeliveryTypeAction()
                showDeliveryPriceProgressBarIfNeeded(result.value)
            }
        }
    }

    // Keeps the stored delivery time only if the pre-check still offers it. Delivery uses the
    // delivery intervals and pickup uses the takeaway intervals. With no stored time nothing is
    // checked.
    private fun checkIntervals(preCheck: PreCheckResponse) {
        val deliveryTimeResultSet = storageService.getDeliveryTimeResult(CartType.REGULAR)
        if (deliveryTimeResultSet != null) {
            val intervals = when (preCheck.deliveryType) {
                DeliveryType.DELIVERY -> preCheck.intervals.delivery
                DeliveryType.PICKUP -> preCheck.intervals.takeaway
                else -> emptyList()
            }
            val isIntervalInListValue = preCheckUseCase.isIntervalInList(
                intervalsListResponse = intervals,
                deliveryTimeResult = deliveryTimeResultSet,
            )
            if (!isIntervalInListValue) {
                storageService.setDeliveryTimeResult(CartType.REGULAR, null)
            }
        }
    }

    // Needs both a stored delivery type and a preferred restaurant, otherwise it does nothing. It
    // launches its own coroutine, so getPreCheck returns before the cart exists.
    private fun createRegularCart() {
        val deliveryType = addressStorage.deliveryType
        val preferredRestaurantId = addressStorage.preferredRestaurantId
        if (deliveryType == null) {
            return
        }
        if (preferredRestaurantId == null) {
            return
        }
        // A failed creation is not reported. Only success changes state.
        viewModelScope.launch {
            val result = cartUseCase.createCart(
                cartType = CartType.REGULAR,
                restaurantId = preferredRestaurantId,
                deliveryType = deliveryType,
            )
            if (result is Outcome.Ok) {
                // Clears the cart display before a network menu reload. The cart itself is
                // reloaded on the next cart refresh.
                state = state.copy(cartButtonState = null, showCartButton = false)
                getCartState()
            }
        }
    }

    // Only runs for delivery with a picked address. The request carries the stored delivery time
    // in its T-separated format, or null when none is chosen.
    private suspend fun getRestaurantListAtThisAddress() {
        if (addressStorage.deliveryType != DeliveryType.DELIVERY) {
            return
        }
        // Delivery address not selected
        val pickedAddress = addressStorage.pickedAddress ?: return

        runCatching {
            addressService.getRestaurantListAtThisAddress(
                pickedAddress.id,
                createOrderStorage.deliveryTimeResult?.formatWithT(),
            )
        }.onSuccess { data ->
            try {
                // If the current preferred restaurant is not among those serving the address, a
                // replacement is chosen. Response entries are matched to the locally stored
                // restaurant list by id, entries missing locally are skipped, and BezTarelok
                // restaurants are excluded. For example, response ids [7, 9], preferred 3, local
                // list holding only 9 gives 9.
                val selectedRestaurant =
                    data.restaurants?.find { it.id == addressStorage.preferredRestaurantId }
                if (selectedRestaurant == null) {
                    // Matching by map lookup keeps the response order, so the first serving
                    // restaurant that is known locally wins.
                    val restaurantsById = addressStorage.restaurantsList.associateBy { it.pk }
                    val firstRestaurant = data.restaurants
                        ?.mapNotNull { addressRestaurant -> restaurantsById[addressRestaurant.id] }
                        ?.filter { !it.isBezTarelok }
                        ?.firstOrNull()
                    firstRestaurant?.let { saveDeliveryRestaurant(it) }
                }
            } catch (error: Throwable) {
            }

            // Stored even when the replacement step threw. A null restaurant list becomes empty,
            // which getDeepLinkSelectedDeliveryRestaurant later treats as no match.
            state = state.copy(
                restaurantListInDeliveryAddress = data.restaurants.orEmpty(),
            )
        }.onFailure {
            // A failed lookup drops the whole delivery choice and forces the error to be shown.
            clearDeliveryType()
            errorHandler.handleError(it, onlyNetworkError = true)
        }
    }

    // Resets address, restaurants, type and time, then reloads. With no type stored, getMenuDishes
    // falls back to the generic delivery menu.
    private fun clearDeliveryType() {
        addressStorage.pickedAddress = null
        addressStorage.deliveryRestaurant = null
        addressStorage.deliveryType = null
        addressStorage.preferredRestaurantId = null
        createOrderStorage.deliveryTimeResult = null
        // The reload runs in its own coroutine after this returns.
        onResume()
    }

    // Both paths end by clearing isDeliveryTypeLoading. preCheckResponse may be null, for example
    // when the user is not authorized or the pre-check failed.
    private fun updateDeliveryTypeText(preCheckResponse: PreCheckResponse?) {
        val deliveryTimeResult = storageService.getDeliveryTimeResult(CartType.REGULAR)

        // Pickup with no time, or with an ASAP time, uses the schedule-aware text. Delivery, or
        // pickup at a set time, uses the plain mapper text.
        if (
            storageService.getDeliveryType(CartType.REGULAR) == DeliveryType.PICKUP &&
            (deliveryTimeResult == null || deliveryTimeResult.isAsap)
        ) {
            return getDeliveryTextWithSchedule(preCheckResponse)
        }
        val deliveryTypeModel =
            deliveryTypeTextMapper.getDeliveryTypeModel(preCheckResponse, CartType.REGULAR)
        state = state.copy(dashboardDeliveryTypeModel = deliveryTypeModel, isDeliveryInfoLoading = false)
    }

    // A null pre-check clears the low-cost model.
    private fun updateLowCostDeliveryModel(preCheck: PreCheckResponse?) {
        val lowCostDeliveryModel = preCheck?.let { lowCostDeliveryModelMapper.map(it) }
        state = state.copy(lowCostDeliveryModel = lowCostDeliveryModel)
    }

    // minutesForOpen is 0 when there is no stored pickup restaurant or when it is open. Otherwise
    // the mapper supplies the minutes until it opens.
    private fun getDeliveryTextWithSchedule(preCheckResponse: PreCheckResponse?) {
        val restaurant = addressStorage.pickupRestaurant

        val minutesForOpen = when {
            restaurant != null && !restaurantWorkTimeMapper.isRestaurantOpen(restaurant) -> {
                restaurantWorkTimeMapper.getMinutesForOpen(restaurant)
            }
            else -> 0
        }
        val deliveryTypeModel = deliveryTypeTextMapper.getDeliveryTypeModel(
            preCheckResponse,
            CartType.REGULAR,
            minutesForOpen,
        )
        state = state.copy(dashboardDeliveryTypeModel = deliveryTypeModel, isDeliveryInfoLoading = false)
    }

    // Shows the delivery screen at once for signed-in users. Otherwise sign-in comes first and the
    // screen opens from the success callback.
    private fun openDeliveryDialog() {
        val action = { updateDeliveryScreenVisibility(true) }
        if (isAuthorized()) {
            action.invoke()
        } else {
            showSignInScreen { action.invoke() }
        }
    }

    // Works on the application's current active activity, not on a passed activity. Nothing
    // happens when that activity is not a FragmentActivity or when an auth sheet is already shown
    // under its class-name tag. Any throwable while showing is caught.
    private fun showSignInScreen(afterAuthAction: () -> Unit = {}) {
        val activity = DramerexApplication.self.currentActiveActivity as? FragmentActivity
        try {
            if (
                activity != null &&
                activity.supportFragmentManager.findFragmentByTag(AuthBottomSheet::class.java.name) == null
            ) {
                val userLoginDialog = AuthBottomSheet.newInstance()
                // After sign-in, the cart and pre-check are refreshed before the caller's
                // follow-up runs. The refresh is launched, so the follow-up does not wait for it.
                userLoginDialog.setAuthCallback(
                    object : OnAuthSuccessCallback {
                        override fun onAuthSuccess() {
                            onCartStateChanged()
                            afterAuthAction()
                        }
                    },
                )
                userLoginDialog.show(activity.supportFragmentManager)
            }
        } catch (_: Throwable) {
        }
    }

    // Writes only when the category changes, so repeated reports of the same visible category
    // leave scrollToActiveCategory as it was.
    fun updateVisibleCategory(value: String, needToScrollToActiveCategory: Boolean) {
        if (value != state.activeCategory) {
            state = state.copy(
                activeCategory = value,
                needToScrollToActiveCategory = needToScrollToActiveCategory,
            )
        }
    }

    fun showQrScanBottomSheet(activity: FragmentActivity) {
        QrTableScanDialog.newInstance()
            .show(activity.supportFragmentManager)
    }

    // Returns the display name of the category with this id, or null when no category matches.
    private fun getSelectedDishCategory(categoryId: Int): String? {
        try {
            return state.categories.firstOrNull { it.id == categoryId }?.text
        } catch (error: Throwable) {
        }
        return null
    }

    fun onDishClicked(activity: FragmentActivity, item: MenuItem.DishPairItem, dish: Dish) {
        val cartCategory = getSelectedDishCategory(categoryId = item.categoryId)
        openDishScreen(activity, dish, cartCategory)
    }

    // Returns early when a dish sheet is already shown under its class-name tag, which prevents
    // stacked sheets from repeated taps.
    private fun openDishScreen(activity: FragmentActivity, dish: Dish, category: String?) {
        if (activity.supportFragmentManager.findFragmentByTag(DishDetailsBottomSheet::class.java.name) != null) {
            return
        }
        val data = DishDetailsModel(
            dishProvider = DishObjectProvider(dish),
            areActionsVisible = true,
            cartTypeModel = CartTypeModel(CartType.REGULAR),
            openedFromCategory = category,
            appSection = AppSection.RegularMenu,
        )
        DishDetailsBottomSheet.newInstance(data).show(activity.supportFragmentManager)
    }

    fun showCartScreen(activity: FragmentActivity) {
        // Uses the cart-sheet model class from the redesign package, written out in full to tell
        // it apart from the imported CartTypeModel.
        val cartTypeModel = ru.dramerex.android.feature.redesign.cart.model.CartTypeModel(
            CartType.REGULAR,
            appSection = AppSection.RegularMenu,
        )
        // When storage says the delivery type must still be asked, the delivery dialog replaces
        // the cart. If the user is not signed in, sign-in comes first.
        if (shouldAskDeliveryType()) {
            openDeliveryDialog()
        } else {
            val fragment = activity.supportFragmentManager
            if (fragment.findFragmentByTag(CartBottomSheet::class.java.name) == null) {
                CartBottomSheet.newInstance(cartTypeModel).show(fragment)
            }
        }
    }

    // A dish passes if any selected tag is in its tags and not in its excluded tags. With no tags
    // selected, every dish passes. For example, with ["vegan"] selected, a dish tagged and also
    // excluded for "vegan" is dropped. Categories left with no dishes are removed.
    private fun getFilteredDishes(
        listDishResponse: List<DishResponse>,
    ): List<DishResponse> {
        // Flattens all categories to test dishes once. The per-category pass below then keeps
        // those found in this list by equality.
        val filteredDishes = listDishResponse.flatMap { it.dishes }.filter { dish ->
            state.selectedFilterTags.any { selectedTag ->
                dish.tag.contains(selectedTag) && !dish.excludedTag.contains(selectedTag)
            } || state.selectedFilterTags.isEmpty()
        }
        // Rebuilt categories keep only pk, name and the filtered dishes.
        return listDishResponse.mapNotNull { dishFilterList ->
            val dishes = dishFilterList.dishes.filter { filteredDishes.contains(it) }
            if (dishes.isEmpty()) {
                null
            } else {
                DishResponse(
                    pk = dishFilterList.pk,
                    name = dishFilterList.name,
                    dishes = dishes,
                )
            }
        }
    }

    // BezTarelok restaurants are ignored. Otherwise delivery type, both delivery restaurant fields
    // and the preferred id are written, then a reload runs.
    private fun saveDeliveryRestaurant(restaurant: Restaurant) {
        if (!restaurant.isBezTarelok) {
            addressStorage.deliveryType = DeliveryType.DELIVERY
            addressStorage.deliveryRestaurant = restaurant
            addressStorage.preferredRestaurantId = restaurant.pk
            addressStorage.preferredDeliveryRestaurant = restaurant
            onResume()
        }
    }

    // Copies the picked address from the regular address storage into the BezTarelok storage,
    // together with the restaurant and delivery type.
    private fun saveBezTarelokDeliveryAddress(restaurant: Restaurant) {
        bezTarelokStorage.deliveryType = DeliveryType.DELIVERY
        bezTarelokStorage.pickedAddress = addressStorage.pickedAddress
        bezTarelokStorage.deliveryRestaurant = restaurant
        bezTarelokStorage.preferredRestaurantId = restaurant.pk
    }

    fun updateDishSkuForScroll(sku: Int?) {
        state = state.copy(
            dishSkuForScroll = sku,
        )
    }

    fun dishForSelectDeliveryType(dish: Dish?) {
        state = state.copy(
            dishForSelectDeliveryType = dish,
        )
    }

    // Returns the menu index of the pair row holding the stored sku. It returns null when no sku
    // is stored or it is not in the menu. The stored sku is kept; updateDishSkuForScroll clears
    // it.
    fun checkDishSkuForScroll(): Int? {
        state.dishSkuForScroll ?: return null
        val dishPosition = getDishPosition(state.dishSkuForScroll ?: return null)
        return dishPosition ?: return null
    }

    // Matches the first or second dish of each pair row. The -1 from indexOfFirst becomes null.
    private fun getDishPosition(sku: Int): Int? {
        val dishItem = state.menuState.indexOfFirst {
            it is MenuItem.DishPairItem &&
                (
                    it.firstItem.dish.sku.equals(sku) ||
                        (it.secondItem != null && it.secondItem?.dish?.sku == sku)
                    )
        }
        return dishItem.takeIf { it > -1 }
    }

    fun showDeliveryTypeDialogForSelectedDish() {
        state = state.copy(dishForSelectDeliveryType = null)
        if (isAuthorized()) {
            updateDeliveryScreenVisibility(true)
        } else {
            showSignInScreen()
        }
    }

    // The stored restaurant is read and cleared before dispatch, so a deep link is handled once.
    // Address and delivery type come from the BezTarelok storage when the restaurant is
    // BezTarelok, else from the regular storage.
    fun checkDeepLinkSelectedRestaurant(activity: FragmentActivity) {
        val deepLinkSelectedRestaurant =
            addressStorage.deepLinkSelectedRestaurant ?: return
        val address = if (!deepLinkSelectedRestaurant.isBezTarelok) {
            addressStorage.pickedAddress
        } else {
            bezTarelokStorage.pickedAddress
        }
        val deliveryType = if (!deepLinkSelectedRestaurant.isBezTarelok) {
            addressStorage.deliveryType
        } else {
            bezTarelokStorage.deliveryType
        }
        addressStorage.deepLinkSelectedRestaurant = null
        // Delivery without an address does nothing. Pickup needs a restaurant pk. Any other or
        // null type also goes through the pickup pre-check, which itself returns on a null pk.
        when (deliveryType) {
            DeliveryType.DELIVERY -> {
                address?.let {
                    getDeepLinkSelectedDeliveryRestaurant(
                        activity,
                        deepLinkSelectedRestaurant,
                        it,
                    )
                }
            }

            DeliveryType.PICKUP -> deepLinkSelectedRestaurant.pk?.let {
                getDeepLinkSelectedPickupRestaurantPreCheck(
                    activity,
                    deepLinkSelectedRestaurant,
                )
            }

            else -> {
                getDeepLinkSelectedPickupRestaurantPreCheck(activity, deepLinkSelectedRestaurant)
            }
        }
    }

    // Runs a pickup pre-check for the deep-linked restaurant. A restaurant without pk is ignored.
    private fun getDeepLinkSelectedPickupRestaurantPreCheck(
        activity: FragmentActivity,
        restaurant: Restaurant,
    ) {
        val restaurantId = restaurant.pk ?: return
        viewModelScope.launch {
            state = state.copy(isScreenStateLoading = true)
            val result = preCheckUseCase.getPreCheck(
                deliveryType = DeliveryType.PICKUP,
                restaurantId = restaurantId,
                cartType = CartType.REGULAR,
            )
            // Loading is cleared before the result is handled, so the dialog opens without the
            // spinner. Expected errors are forced to show.
            state = state.copy(isScreenStateLoading = false)
            when (result) {
                is Outcome.Error -> {
                    val error = result.error
                    if (error is DramerexExpectedError) {
                        errorHandler.handleError(throwable = error.exception, onlyNetworkError = true)
                    }
                }

                is Outcome.Ok -> {
                    getDeepLinkSelectedPickupRestaurantSchedule(
                        activity,
                        result.value,
                        restaurant,
                    )
                }
            }
        }
    }

    // Both branches open the same dialog. A closed restaurant also gets the closed flag and the
    // pre-check intervals.
    private fun getDeepLinkSelectedPickupRestaurantSchedule(
        activity: FragmentActivity,
        preCheckResponse: PreCheckResponse,
        restaurant: Restaurant,
    ) {
        if (restaurantWorkTimeMapper.isRestaurantOpen(restaurant)) {
            showSelectedRestaurantDialog(
                activity,
                SelectedRestaurantModel(

                    restaurant = restaurant,
                    isPickupRestaurant = true,
                ),
            )
        } else {
            showSelectedRestaurantDialog(
                activity,
                SelectedRestaurantModel(

                    restaurant = restaurant,
                    isPickupRestaurant = true,
                    isPickupRestaurantClose = true,
                    pickupRestaurantIntervals = preCheckResponse.intervals,
                ),
            )
        }
    }

    private fun shouldAskDeliveryType(): Boolean {
        return storageService.shouldAskDeliveryType(CartType.REGULAR)
    }

    // If the restaurant already serves the picked address according to the last fetched list, it
    // is saved as the delivery restaurant. Otherwise the user's addresses are loaded for the
    // restaurant dialog.
    private fun getDeepLinkSelectedDeliveryRestaurant(
        activity: FragmentActivity,
        restaurant: Restaurant,
        address: Address,
    ) {
        val inRestaurantsList = state.restaurantListInDeliveryAddress.find { it.id == restaurant.pk }
        if (inRestaurantsList != null) {
            saveDeliveryRestaurant(restaurant)
        } else {
            loadAddressList(activity, restaurant, address)
        }
    }

    private fun loadAddressList(
        activity: FragmentActivity,
        restaurant: Restaurant,
        address: Address,
    ) {
        viewModelScope.launch {
            state = state.copy(isScreenStateLoading = true)
            runCatching {
                profileInteractor.getAddressList()
            }.onSuccess {
                state = state.copy(isScreenStateLoading = false)
                // Keeps each saved address once for every entry in its restaurant list with this
                // restaurant's id. For example, an address listing the restaurant twice appears
                // twice, and one not listing it is dropped.
                val filteredAddressList = it.flatMap { adrs ->
                    adrs.restaurantList.orEmpty().filter { rest ->
                        rest.id == restaurant.pk
                    }.map { adrs }
                }
                showSelectedRestaurantDialog(
                    activity,
                    SelectedRestaurantModel(
                        restaurant = restaurant,
                        isPickupRestaurant = false,
                        deliveryAddress = address,
                        addressList = filteredAddressList,
                    ),
                )
            }.onFailure {
                errorHandler.handleError(it, true)
                state = state.copy(isScreenStateLoading = false)
            }
        }
    }

    private fun checkRestaurantSchedule() {
        try {
            val restaurantById = addressStorage.restaurantsList.find {
                it.pk == addressStorage.preferredRestaurantId
            }
            // The schedule is checked at the current time when no delivery time is stored.
            // Otherwise the stored time is formatted and parsed back with the "yyyy-MM-dd HH:mm"
            // pattern in the default locale.
            val scheduleResponse = addressStorage.restaurantScheduleList
            val isRestaurantClose: Boolean?
            if (createOrderStorage.deliveryTimeResult == null) {
                isRestaurantClose =
                    restaurantById?.let {
                        restaurantCloseTimeMapper.isRestaurantClosed(
                            it,
                            scheduleResponse,
                            Date(),
                        )
                    }
            } else {
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
                isRestaurantClose =
                    restaurantById?.let {
                        restaurantCloseTimeMapper.isRestaurantClosed(
                            it,
                            scheduleResponse,
                            simpleDateFormat.parse(createOrderStorage.deliveryTimeResult?.format()),
                        )
                    }
            }
            // Only sets closedRestaurant. It is cleared in showClosedRestaurantDialogFragment, not
            // here. A parse error or any other throwable is caught and leaves state unchanged.
            if (isRestaurantClose == true && restaurantById != null) {
                state = state.copy(
                    closedPickupRestaurant = restaurantById,
                )
            }
        } catch (_: Throwable) {
        }
    }

    private fun showSelectedRestaurantDialog(
        activity: FragmentActivity,
        selectedRestaurantModel: SelectedRestaurantModel,
    ) {
        SelectedRestaurantDialogFragment
            .newInstance(selectedRestaurantModel)
            .show(activity.supportFragmentManager)
    }

    // Only an explicit false counts as unavailable, so a null flag is treated like an available
    // address and dismisses the sheet.
    private fun checkAddressForDeliveryAvailable(address: Address) {
        if (address.isAvailableForDelivery == false) {
            // The sheet event is sent only when the unavailable address differs from the last one
            // reported, so refreshes do not reopen it for the same address.
            if (address != state.notAvailableForDeliveryAddress) {
                state = state.copy(notAvailableForDeliveryAddress = address)
                // Uses the address name when it is not blank, otherwise a cropped summary of the
                // address.
                val title = if (!address.name.isNullOrBlank()) {
                    address.name
                } else {
                    addressStringFormatter.cropAddressSummary(address.addressSummary)
                }
                val model =
                    DeliveryNotAvailableModel(address = title, cartType = CartType.REGULAR)
                val event =
                    DashboardEvent.ShowDeliveryNotAvailableForAddressBottomSheet(model = model)
                DramerexApplication.self.sendEvent(event)
            }
        } else {
            state = state.copy(notAvailableForDeliveryAddress = null)
            DramerexApplication.self
                .sendEvent(
                    DashboardEvent.DismissDeliveryNotAvailableForAddressBottomSheet,
                )
        }
    }

    fun showChatScreen(activity: FragmentActivity) {
        ChatActivity.startActivity(activity)
    }

    // Builds a dashboard deeplink intent with no extra argument and starts it from the given
    // activity.
    private fun openDeeplink(activity: FragmentActivity, uri: Uri) {
        val intent = DashboardActivity.createDeeplinkIntent(activity, uri, null)
        activity.startActivity(intent)
    }

    // for deeplinks
    fun setMenuCategoryForScroll(categoryId: Int) {
        // Clears the stored category first so it is consumed once. It then takes the last category
        // title row with that id, or null when none is found.
        categoryStorage.setDeeplinkCategoryToScroll(null)
        state = state.copy(
            deeplinkDishCategoryIndex = state.menuState
                .indexOfLast { it is MenuItem.CategoryTitleItem && it.id == categoryId }
                .takeIf { it > -1 },
        )
    }

    fun updateDeeplinkDishCategoryIndex(value: Int?) {
        state = state.copy(deeplinkDishCategoryIndex = value)
    }

    // reload state
    fun updateNeedToUpdateStateValue(value: Boolean) {
        state = state.copy(needToUpdateState = value)
    }

    fun hideErrorDialog() {
        state = state.copy(error = null)
    }

    // Clears closedRestaurant before showing, so the trigger in state does not open the dialog
    // again.
    fun showClosedRestaurantDialogFragment(
        activity: FragmentActivity,
        model: ClosedRestaurantDialogModel,
    ) {
        state = state.copy(closedPickupRestaurant = null)
        ClosedRestaurantDialogFragment.newInstance(model).show(activity.supportFragmentManager)
    }

    // If converting the stored id or looking up the category throws, the stored value is dropped
    // so the next check does not fail again.
    fun checkCategoryMenuToScroll() {
        categoryStorage.deeplinkCategoryToScroll?.let { categoryId ->
            runCatching {
                setMenuCategoryForScroll(categoryId.toInt())
            }.onFailure {
                categoryStorage.setDeeplinkCategoryToScroll(null)
            }
        }
    }

    // A disabled action shows its reason, or a default string resource when the reason is null or
    // blank. An enabled or missing action clears the reason.
    private fun checkDeliveryTypeAction() {
        val isDisabled = state.preCheck?.deliveryTypeAction?.isDisabled == true
        if (isDisabled) {
            val reason = state.preCheck?.deliveryTypeAction?.reason
            state = state.copy(
                deliveryNotAvailableReason = if (reason.isNullOrBlank()) {
                    DramerexApplication.self
                        .getString(R.string.delivety_not_available_default)
                } else {
                    reason
                },
            )
        } else {
            state = state.copy(deliveryNotAvailableReason = null)
        }
    }

    // Only sets the flag. The full reload happens on the next onResume.
    fun onForceRefreshScreenEventReceived() {
        state = state.copy(needToUpdateState = true)
    }

    override fun onError(message: String) {
        state = state.copy(error = message)
    }

    // Looks for a photo in order: the preferred restaurant by stored id, then the default
    // restaurant, then the first stored restaurant. When all are missing the previous photo URL
    // stays. The first URL from the mapper is used, or null when it returns none.
    private fun updateSelectedRestaurantPhoto() {
        var restaurant = storageService.getRestaurantById(
            storageService.getPreferredRestaurantId(CartType.REGULAR),
        )
        val hasRestaurant = restaurant != null
        if (!hasRestaurant) {
            restaurant = getDefaultRestaurant()
        }
        // Reached when neither the preferred restaurant nor the default is in the stored list.
        if (restaurant == null) {
            restaurant = addressStorage.restaurantsList.firstOrNull()
        }
        restaurant?.let {
            state = state.copy(selectedRestaurantPhotoUrl = restaurantPhotoUrlMapper.map(it).firstOrNull())
        }
    }

    // Fallback restaurant used when no preferred one is found
    private fun getDefaultRestaurant(): Restaurant? {
        return addressStorage.restaurantsList.firstOrNull { it.pk == 395 }
    }

    // Signed-in users get storage updated, a placeholder delivery model, an analytics event and a
    // reload. Others only get the sign-in sheet, and the switch is not retried after it.
    fun changeDeliveryType(deliveryType: DeliveryType) {
        if (isAuthorized()) {
            when (deliveryType) {
                DeliveryType.DELIVERY -> {
                    // Without a picked address the preferred restaurant is cleared, so
                    // getMenuDishes falls back to the generic delivery menu.
                    if (addressStorage.pickedAddress == null) {
                        addressStorage.preferredRestaurantId = null
                    }
                    addressStorage.deliveryType = DeliveryType.DELIVERY
                }

                // Uses the stored pickup restaurant, or clears the preferred id when there is
                // none.
                DeliveryType.PICKUP -> {
                    val restaurant = addressStorage.pickupRestaurant
                    addressStorage.preferredRestaurantId = restaurant?.pk
                    addressStorage.deliveryType = DeliveryType.PICKUP
                }

                else -> {
                }
            }
            // Set right away so the header reflects the new type before onResume's reload replaces
            // it. Types other than delivery and pickup change no storage but still get this model
            // and the reload.
            state = state.copy(
                dashboardDeliveryTypeModel = DashboardDeliveryTypeModel(
                    deliveryType,
                    null,
                    null,
                    null,
                    false,
                    true,
                ),
            )
            trackSwitchDeliveryType(deliveryType)
            onResume()
        } else {
            showSignInScreen()
        }
    }

    fun onDeliveryClicked() {
        val action = { updateDeliveryScreenVisibility(true) }
        if (isAuthorized()) {
            action.invoke()
        } else {
            showSignInScreen { action.invoke() }
        }
    }

    fun updateStickyHeaderHeight(value: Int) {
        state = state.copy(stickyHeaderHeight = value)
    }

    fun updateDeliveryScreenVisibility(value: Boolean) {
        state = state.copy(showDeliverySelectionScreen = value)
    }

    fun disableZoomAnimation() {
        animationStorage.showZoomAnimation = false
    }

    fun updateRestaurantImageHeight(value: Dp) {
        state = state.copy(restaurantImageHeight = value)
    }

    fun updateIsStickyHeaderOnTopValue(value: Boolean) {
        state = state.copy(isStickyHeaderAtTop = value)
    }

    // Dishes with modifiers open the detail sheet instead. Signed-in users who must still pick a
    // delivery type get the delivery screen. Others add one item directly, after sign-in when
    // needed.
    fun onCartButtonClicked(activity: FragmentActivity, item: MenuItem.DishPairItem, dish: Dish) {
        if (dish.isContainsModifiers) {
            return onDishClicked(activity, item, dish)
        }
        // For a user who is not signed in this check is skipped, and it is not repeated after
        // sign-in.
        if (isAuthorized() && storageService.shouldAskDeliveryType(CartType.REGULAR)) {
            return updateDeliveryScreenVisibility(true)
        }
        // The authorization state is read before the lambda is built, so after sign-in the flag
        // still asks for a full reload.
        val wasAuthorized = isAuthorized()
        val action = {
            addDishToCart(dish, getSelectedDishCategory(item.categoryId), !wasAuthorized)
        }
        if (!isAuthorized()) {
            showSignInScreen { action.invoke() }
        } else {
            action.invoke()
        }
    }

    // Sends one item for the dish to the REGULAR cart. Type, restaurant and time come from the
    // last delivery snapshot in state, not from storage. needToUpdateScreenState picks a full
    // onResume instead of the lighter cart refresh.
    private fun addDishToCart(
        dish: Dish,
        category: String?,
        needToUpdateScreenState: Boolean,
    ) {
        viewModelScope.launch {
            state = state.copy(isScreenStateLoading = true)
            // The dish-order time is null when the snapshot has no chosen time.
            val dishOrderTime =
                state.deliveryTypeInfo?.deliveryTimeResult?.dishOrderFormat()
            val result = cartUseCase.addToCart(
                cartType = CartType.REGULAR,
                deliveryType = state.deliveryTypeInfo?.deliveryType?.toString(),
                deliveryFrom = state.deliveryTypeInfo?.preferredRestaurantId,
                cartItems = listOf(cartItemMapper.map(dish, time = dishOrderTime)),
            )
            when (result) {
                is Outcome.Error -> {
                    state = state.copy(isScreenStateLoading = false)
                    val exception = (result.error as? DramerexExpectedError)?.exception
                    trackTryAddToCart(dish, category, throwable = exception)
                    // HTTP 428 uses the "message" field of the JSON error body.
                    // HTTP_NOT_ACCEPTABLE uses a fixed string resource. Any other case leaves the
                    // message null, and the exception then goes to the error handler.
                    val errorMessage = when {
                        exception is HttpException && exception.code() == 428 -> {
                            var errorMessage: String? = null
                            // Reading the OkHttp error body consumes it, so it is read once here.
                            // A missing body or a JSON error leaves the message null, and the
                            // handler is used instead.
                            val responseBody = exception.response()?.errorBody()?.string()
                            if (responseBody != null) {
                                try {
                                    errorMessage = JSONObject(responseBody).getString("message")
                                } catch (error: JSONException) {
                                }
                            }
                            errorMessage
                        }

                        exception is HttpException && exception.code() == HttpURLConnection.HTTP_NOT_ACCEPTABLE -> {
                            resourcesWrapper.getString(R.string.activity_dish_compliment_already_used)
                        }

                        else -> {
                            null
                        }
                    }
                    // A non-expected error leaves the exception null, so nothing is shown beyond
                    // the analytics event.
                    if (errorMessage != null) {
                        state = state.copy(error = errorMessage)
                    } else {
                        exception?.let {
                            errorHandler.handleError(it)
                        }
                    }
                }

                is Outcome.Ok -> {
                    trackAddToCart(dish, category)
                    // onResume launches its own coroutine, so the isLoading reset after this block
                    // may land before that reload ends.
                    if (needToUpdateScreenState) {
                        onResume()
                    } else {
                        onCartStateChangedSuspendable()
                    }
                }
            }
            state = state.copy(isScreenStateLoading = false)
        }
    }

    // Acts only when the cart holds an item with this sku, taking the last one. It sends that
    // item's count minus one, so a count of 1 sends 0. Without a matching item nothing happens,
    // not even the loading flag.
    fun removeDishItemFromCart(dish: Dish, item: MenuItem.DishPairItem) {
        viewModelScope.launch {
            // The loading flag is set only inside this branch, so the screen shows no spinner when
            // the dish is not in the cart.
            state.regularCart?.getLastCartItemBySku(dish.sku)?.let { cartItem ->
                state = state.copy(isScreenStateLoading = true)
                val category = getSelectedDishCategory(item.categoryId)
                when (
                    val result =
                        cartUseCase.updateCart(
                            cartType = CartType.REGULAR,
                            response = UpdateCartItemResponse(
                                cartItem.id,
                                cartItem.count - 1,
                                null,
                            ),
                        )
                ) {
                    is Outcome.Error -> {
                        val exception = (result.error as DramerexExpectedError).exception
                        errorHandler.handleError(exception)
                    }

                    is Outcome.Ok -> {
                        trackRemoveFromCart(dish, category)
                        onCartStateChangedSuspendable()
                    }
                }
                state = state.copy(isScreenStateLoading = false)
            }
        }
    }

    // Raises the last cart item with this sku by one. It uses the same error mapping as
    // addDishToCart, and it does nothing when the dish is not already in the cart.
    fun addDishItemToCart(dish: Dish, item: MenuItem.DishPairItem) {
        viewModelScope.launch {
            state.regularCart?.getLastCartItemBySku(dish.sku)?.let { cartItem ->
                state = state.copy(isScreenStateLoading = true)
                val category = getSelectedDishCategory(item.categoryId)

                when (
                    val result =
                        cartUseCase.updateCart(
                            cartType = CartType.REGULAR,
                            response = UpdateCartItemResponse(
                                cartItem.id,
                                cartItem.count + 1,
                                null,
                            ),
                        )
                ) {
                    is Outcome.Error -> {
                        // Loading is cleared before the error is handled, and cleared again after
                        // the when block.
                        state = state.copy(isScreenStateLoading = false)
                        val exception = (result.error as? DramerexExpectedError)?.exception
                        trackTryAddToCart(dish, category, throwable = exception)
                        val errorMessage = when {
                            exception is HttpException && exception.code() == 428 -> {
                                var errorMessage: String? = null
                                val responseBody = exception.response()?.errorBody()?.string()
                                if (responseBody != null) {
                                    try {
                                        errorMessage = JSONObject(responseBody).getString("message")
                                    } catch (error: JSONException) {
                                    }
                                }
                                errorMessage
                            }

                            exception is HttpException && exception.code() == HttpURLConnection.HTTP_NOT_ACCEPTABLE -> {
                                resourcesWrapper.getString(R.string.activity_dish_compliment_already_used)
                            }

                            else -> {
                                null
                            }
                        }
                        if (errorMessage != null) {
                            state = state.copy(error = errorMessage)
                        } else {
                            exception?.let {
                                errorHandler.handleError(it)
                            }
                        }
                    }

                    is Outcome.Ok -> {
                        trackAddToCart(dish, category)
                        onCartStateChangedSuspendable()
                    }
                }
                state = state.copy(isScreenStateLoading = false)
            }
        }
    }

    // A one-shot request. resetScrollToTop must clear it after the scroll, or later state changes
    // keep requesting it.
    fun scrollToTop() {
        state = state.copy(forceScrollToTop = true)
    }

    fun resetScrollToTop() {
        state = state.copy(forceScrollToTop = false)
    }

    fun updateSheetContentHeaderHeight(value: Dp) {
        state = state.copy(sheetContentHeaderHeight = value)
    }

    fun updateScreenHeight(value: Dp) {
        state = state.copy(screenHeight = value)
    }

    // Does nothing when the order has no response or the mapper returns null.
    fun onComplimentInRestaurantClicked(item: ActiveOrderItemModel) {
        val complimentsBottomSheetState = item.orderResponse
            ?.let { complimentsOrderBottomSheetStateMapper.map(it) }
            ?: return
        state = state.copy(complimentInRestaurantBottomSheetState = complimentsBottomSheetState)
    }

    fun onComplimentBottomSheetDismissed() {
        state = state.copy(complimentInRestaurantBottomSheetState = null)
    }

    // The int is read as a packed ARGB color.
    fun onImageAverageColorChanged(colorInt: Int) {
        state = state.copy(imageAverageColor = Color(colorInt))
    }

    fun onDishFiltersClicked() {
        trackFiltersClick()
        state = state.copy(showDishFiltersBottomSheet = true)
    }

    fun onDishFiltersDismissed() {
        state = state.copy(showDishFiltersBottomSheet = false)
    }

    // Toggles the tag: a selected tag is removed, anything else is appended. For example, ["a"]
    // plus "b" gives ["a","b"] with filterCount "2", and removing the last tag gives null.
    fun onTagSelected(tag: String) {
        val tagList = if (state.selectedFilterTags.contains(tag)) {
            state.selectedFilterTags.minus(tag)
        } else {
            state.selectedFilterTags.plus(tag)
        }
        state =
            state.copy(
                selectedFilterTags = tagList,
                filterBadgeCount = if (tagList.isEmpty()) null else tagList.size.toString(),
            )
        // Saved to storage so getTagGroups restores the selection on a full reload. The menu is
        // then rebuilt from the cached response without a request.
        storeTags(state.selectedFilterTags)
        updateMenuState()
    }

    fun onResetDishTagsClicked() {
        storeTags(listOf())
        state = state.copy(selectedFilterTags = listOf(), filterBadgeCount = null)
        updateMenuState()
    }

    fun storeTags(tags: List<String>) {
        filtersStorage.filterList = tags
    }

    // Called after every successful pre-check and replaces the delivery price model each time.
    fun showDeliveryPriceProgressBarIfNeeded(preCheckResponse: PreCheckResponse) {
        val progressBarModel = deliveryPriceModelMapper.map(preCheckResponse)
        state = state.copy(deliveryPriceModel = progressBarModel)
    }

    // Without a low-cost model nothing happens. Otherwise the offered time and department are
    // stored for the regular cart and the screen reloads with them.
    fun onLowCostDeliveryButtonClicked() {
        val lowCostDeliveryModel = state.lowCostDeliveryModel ?: return

        storageService.setDeliveryTimeResult(
            CartType.REGULAR,
            lowCostDeliveryModel.deliveryTimeResult,
        )

        storageService.storeDeliveryRestaurant(
            CartType.REGULAR,
            lowCostDeliveryModel.departmentId,
        )

        onResume()
    }

    private fun trackAddToCart(dish: Dish, category: String?) {
        analytics.trackAddToCart(
            dishSku = dish.sku,
            dishName = dish.name,
            category = analyticsItemCategoryStringBuilder.buildCategoryString(CartType.REGULAR),
            category2 = category,
            price = dish.price,
            appSection = AppSection.RegularMenu.toAnalyticValue(),
        )
    }

    // Quantity is always 1. The reason defaults to "error", and errorCode is only set for HTTP
    // exceptions.
    private fun trackTryAddToCart(
        dish: Dish,
        category: String? = null,
        reason: String = "error",
        throwable: Throwable? = null,
    ) {
        analytics.trackTryAddToCart(
            dishSku = dish.sku,
            dishName = dish.name,
            category = category,
            reason = reason,
            errorCode = (throwable as? HttpException)?.code(),
            price = dish.price,
            quantity = 1,
        )
    }

    private fun trackRemoveFromCart(dish: Dish, category: String?) {
        analytics.trackRemoveFromToCart(
            dishSku = dish.sku,
            dishName = dish.name,
            category = analyticsItemCategoryStringBuilder.buildCategoryString(CartType.REGULAR),
            category2 = category,
            price = dish.price,
            count = 1,
        )
    }

    fun trackSearchClick() {
        analytics.trackOpenSearchScreen(AppSection.RegularMenu.toAnalyticValue())
    }

    fun trackFiltersClick() {
        analytics.trackOpenFiltersBottomSheet(AppSection.RegularMenu.toAnalyticValue())
    }

    // Only delivery and pickup produce an event.
    fun trackSwitchDeliveryType(deliveryType: DeliveryType) {
        when (deliveryType) {
            DeliveryType.DELIVERY -> {
                analytics.trackSwitchToDelivery(AppSection.RegularMenu.toAnalyticValue())
            }

            DeliveryType.PICKUP -> {
                analytics.trackSwitchToPickup(AppSection.RegularMenu.toAnalyticValue())
            }

            else -> {
                // NO-OP
            }
        }
    }
}
