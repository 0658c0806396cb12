/*
 * Drives the airport pickup menu screen by loading the chosen airport restaurant's menu, the
 * user's pre-check and cart, and publishing them as one Compose-observed AirportMenuState that
 * every method replaces through copy. updateState is the main entry point: it reloads only when
 * the pickup time or restaurant held in AirportStorage differ from the last loaded ones. It
 * fetches the cart before the menu because menu building reads the pre-check's delivery type. Tag
 * filtering and cart changes rebuild the menu locally from originalDishesList without refetching
 * it. Active airport orders stream in from OrdersInteractor for the ViewModel's whole life, and
 * handled errors come back through ComposeErrorHandler into errorMessage.
 */
package ru.dramerex.android.v2.feature.airports.menu

import android.text.format.DateUtils
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException
import ru.dramerex.android.R
import ru.dramerex.android.core.analytics.AppSection
import ru.dramerex.android.core.android.application.DramerexApplication
import ru.dramerex.android.core.auth.TokenStorage
import ru.dramerex.android.core.framework.ResourcesWrapper
import ru.dramerex.android.core.storage.StorageService
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.core.storage.airport.AirportStorage
import ru.dramerex.android.core.storage.auth.AnimationStorage
import ru.dramerex.android.core.storage.auth.ProfileStorage
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.core.storage.dish.PreferredDishesStorage
import ru.dramerex.android.core.storage.refs.RefsStorage
import ru.dramerex.android.feature.cart.service.dto.UpdateCartItemResponse
import ru.dramerex.android.feature.dashboard.fragment.menu.customview.recyclerview.FilterViewCategoryModel
import ru.dramerex.android.feature.dashboard.fragment.menu.mapper.DashboardMenuCartStateMapper
import ru.dramerex.android.feature.delivery.time.broadcastreceiver.DeliveryTimeResult
import ru.dramerex.android.feature.dish.details.mapper.CartItemMapper
import ru.dramerex.android.feature.restaurant.details.fragment.menu.service.DishResponse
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
import ru.dramerex.android.v2.feature.dashboard.menu.mapper.MenuMapper
import ru.dramerex.android.v2.feature.dashboard.menu.models.MenuItem
import ru.dramerex.android.v2.feature.dashboard.menu.usecase.CartUseCase
import ru.dramerex.android.v2.feature.dashboard.menu.usecase.PreCheckUseCase
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.activeorder.ActiveOrderMapper
import ru.dramerex.android.v2.service.DishService
import ru.dramerex.android.v2.state.MenuInteractor
import ru.dramerex.android.v2.state.OrdersInteractor
import ru.dramerex.android.v2.state.SettingsInteractor

/**
 * Every cart, menu and analytics call here uses CartType.AIRPORT, and every delivery value uses
 * DeliveryType.PICKUP. Implementing ErrorListener lets the injected error handler push display
 * messages into state.
 */
class AirportMenuViewModel @Inject constructor(
    private val errorHandler: ComposeErrorHandler,
    private val tokenStorage: TokenStorage,
    private val preferredDishesStorage: PreferredDishesStorage,
    private val refsStorage: RefsStorage,
    private val airportStorage: AirportStorage,
    private val dishService: DishService,
    private val menuMapper: MenuMapper,
    private val preCheckUseCase: PreCheckUseCase,
    private val cartUseCase: CartUseCase,
    private val cartStateMapper: DashboardMenuCartStateMapper,
    private val storageService: StorageService,
    private val profileStorage: ProfileStorage,
    private val animationStorage: AnimationStorage,
    private val analyticsItemCategoryStringBuilder: AnalyticsItemCategoryStringBuilder,
    private val cartItemMapper: CartItemMapper,
    private val resourcesWrapper: ResourcesWrapper,
    private val analytics: AnalyticsActions,
    private val menuInteractor: MenuInteractor,
    private val ordersInteractor: OrdersInteractor,
    private val activeOrderMapper: ActiveOrderMapper,
    private val settingsInteractor: SettingsInteractor,
) : ViewModel(), ErrorListener {

    /**
     * Compose snapshot state, so each write through state replaces the whole AirportMenuState and
     * recomposes its readers. Every update reads the current value, copies it and writes it back.
     */
    private val stateHolder = mutableStateOf(AirportMenuState())

    var state: AirportMenuState
        get() = stateHolder.value
        set(state) { stateHolder.value = state }

    private var isMenuLoadFailed = false

    /**
     * Registers as the error listener first, so failures raised by later loads can reach onError.
     */
    init {
        errorHandler.setErrorListener(this)
        viewModelScope.launch {
            // Seeds the order list from the interactor's current snapshot, so orders show before
            // the stream's first emission. Only orders whose type is CartType.AIRPORT are kept.
            state = state.copy(
                activeOrders = activeOrderMapper.buildItemsFromOrdersState(ordersInteractor.state)
                    .filter { it.orderType == CartType.AIRPORT },
            )
            // collect does not return while the stream is active, so this coroutine lives until
            // viewModelScope is cancelled. Each emission rebuilds the airport order list with the
            // same filter.
            ordersInteractor.stream().collect { orders ->
                state = state.copy(
                    activeOrders = activeOrderMapper.buildItemsFromOrdersState(orders)
                        .filter { it.orderType == CartType.AIRPORT },
                )
            }
        }
    }

    /**
     * Gates the pre-check and cart requests, which are skipped entirely when no token is stored.
     */
    fun isAuthorized(): Boolean {
        return tokenStorage.isTokenAvailable()
    }

    /**
     * Called by ComposeErrorHandler; the message stays in state until hideErrorDialog clears it.
     */
    override fun onError(message: String) {
        state = state.copy(error = message)
    }

    /**
     * The chat icon is refreshed on every call, even when the early return below skips the reload.
     */
    fun updateState() {
        viewModelScope.launch {
            updateChatIconVisibility()
            // Skips the reload when the pickup time and restaurant match what was last loaded.
            // Because updateDeliveryInfo stores the new info first, a second call with unchanged
            // storage returns here unless the last menu load failed.
            if (!isDeliveryInfoChanged() && !isMenuLoadFailed) {
                return@launch
            }
            state = state.copy(isScreenStateLoading = true)
            // Order matters here. Delivery info is stored first so later comparisons see it, and
            // the cart is loaded before the menu because buildFilteredMenu reads state.preCheck
            // for the delivery type.
            updateDeliveryInfo()
            updateCartStateSuspendable()
            updateMenuStateSuspendable()
            state = state.copy(
                isScreenStateLoading = false,
                isFirstStateLoading = false,
            )
        }
    }

    /**
     * Compares the values freshly read from AirportStorage with the stored deliveryTypeInfo using
     * equals.
     */
    private fun isDeliveryInfoChanged(): Boolean {
        val deliveryInfo = getDeliveryInfo()
        return deliveryInfo != state.deliveryTypeInfo
    }

    /**
     * Built fresh on every call from AirportStorage, with the delivery type always PICKUP, so only
     * the time result and restaurant id can vary.
     */
    private fun getDeliveryInfo(): DashboardDeliveryTypeInfo {
        return DashboardDeliveryTypeInfo(
            deliveryType = DeliveryType.PICKUP,
            deliveryTimeResult = airportStorage.deliveryTimeResult,
            preferredRestaurantId = airportStorage.preferredRestaurantId
        )
    }

    /**
     * Turns a stored date in yyyy-MM-dd form into a label. A date that is today yields just the
     * time string. Any other date yields the day and month in dd.MM form, a separator and the
     * time. Any parse exception yields an empty string.
     */
    private fun buildPickupTime(deliveryTimeResult: DeliveryTimeResult): String {
        val deliveryDate = deliveryTimeResult.date
        val deliveryTime = deliveryTimeResult.time
        return runCatching {
            val pickupDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale("Ru"))
            val pickupDateFormatOnlyDate = SimpleDateFormat("dd.MM", Locale("Ru"))
            val pickupDate = pickupDateFormat.parse(deliveryDate)
            // SimpleDateFormat.parse throws instead of returning null on bad input, and
            // runCatching turns that throw into an empty string.
            if (pickupDate == null) ""
            else if (DateUtils.isToday(pickupDate.time)) deliveryTime
            else "${pickupDateFormatOnlyDate.format(pickupDate)}, в $deliveryTime"
        }.getOrElse { "" }
    }

    /**
     * Returns an empty string when no restaurant is preferred or when StorageService has no
     * airport restaurant with that id.
     */
    private fun buildAirportRestaurantName(deliveryInfo: DashboardDeliveryTypeInfo): String {
        val preferredRestaurantId = deliveryInfo.preferredRestaurantId ?: return ""
        return storageService.getAirportRestaurantById(preferredRestaurantId)?.name.orEmpty()
    }

    private fun updateDeliveryInfo() {
        val info = getDeliveryInfo()
        // With no delivery time result, the pickup label becomes an empty string.
        val pickupTime = info.deliveryTimeResult?.let(::buildPickupTime).orEmpty()
        val airportRestaurantName = buildAirportRestaurantName(info)
        state = state.copy(
            deliveryTypeInfo = getDeliveryInfo(),
            pickupTime = pickupTime,
            pickupRestaurant = airportRestaurantName,
            restaurantId = airportStorage.preferredRestaurantId,
        )
    }

    /**
     * Rebuilds the visible menu from the cached originalDishesList with the current tag filters,
     * without any network call and without refreshing dish videos.
     */
    fun updateMenuState() {
        val (menu, categories, totalDishes) = buildFilteredMenu(
            listDishResponse = state.originalDishesList,
        )
        state = state.copy(
            menuState = menu,
            categories = categories,
            prefDishesCount = totalDishes,
        )
    }

    /**
     * Reloads preferred dishes, tag groups and the menu, suspending until done.
     */
    private suspend fun updateMenuStateSuspendable() {
        // Preferred dishes and tag groups are set before updateMenu because buildFilteredMenu
        // passes state.preferredDishes to getMenuPairItems.
        updatePreferredDishes()
        updateTagGroups()
        updateMenu()
    }

    /**
     * Public refresh of the cart only. The menu is rebuilt afterwards so item rows reflect the new
     * cart and pre-check.
     */
    fun updateCartState() {
        viewModelScope.launch {
            state = state.copy(isScreenStateLoading = true)
            updateCartStateSuspendable()
            updateMenuState()
            state = state.copy(isScreenStateLoading = false)
        }
    }

    private suspend fun updateCartStateSuspendable() {
        if (!isAuthorized()) {
            return
        }

        // The pre-check runs first so that getCart can hand state.preCheck to the cart state
        // mapper.
        getPreCheck()
        getCart()
    }

    fun updatePreferredDishes() {
        state = state.copy(preferredDishes = preferredDishesStorage.getPreferredDishes())
    }

    private fun updateTagGroups() {
        state = state.copy(availableFilters = refsStorage.tagGroups)
    }

    /**
     * The restaurant id is read once and used for both the request and menuInteractor.setMenu, so
     * both refer to the same restaurant.
     */
    private suspend fun updateMenu() {
        val restaurantId = airportStorage.preferredRestaurantId
        runCatching {
            val deliveryTimeResult = airportStorage.deliveryTimeResult
            val dishOrderFormat = deliveryTimeResult?.dishOrderFormat()
            // The dish order format comes from the stored delivery time result; it is null when no
            // time has been chosen. Any exception thrown by the request lands in onFailure.
            dishService.getRestaurantMenu(
                restaurantId = restaurantId,
                deliveryType = DeliveryType.PICKUP.toString(),
                airport = 1,
                orderTime = dishOrderFormat,
            )
        }.onSuccess { dishesList ->
            isMenuLoadFailed = false
            menuInteractor.setMenu(
                CartType.AIRPORT,
                restaurantId,
                DeliveryType.PICKUP,
                dishesList,
            )
            // Only this path rebuilds videoForDishes; later local rebuilds reuse the videos stored
            // here.
            val (menu, categories, totalDishes) = buildFilteredMenu(
                listDishResponse = dishesList,
                needUpdateVideoForDishes = true,
            )

            // originalDishesList keeps the unfiltered server response, which every later filter or
            // cart rebuild starts from.
            state = state.copy(
                isMenuLoading = false,
                originalDishesList = dishesList,
                menuState = menu,
                categories = categories,
                prefDishesCount = totalDishes,
            )
            // The menu indices have just changed, so any pending scroll target SKU is mapped to
            // its new row position.
            updateDishSkuForScrollPosition()
        }.onFailure {
            // isMenuLoading is cleared on failure too, while the previous menu stays in state.
            isMenuLoadFailed = true
            errorHandler.handleError(it)
            state = state.copy(isMenuLoading = false)
        }
    }

    /**
     * Returns the menu rows, the category chips and a dish count as a Triple, computed by
     * MenuMapper from the tag-filtered categories.
     */
    private fun buildFilteredMenu(
        listDishResponse: List<DishResponse>,
        needUpdateVideoForDishes: Boolean = false
    ): Triple<List<MenuItem>, List<FilterViewCategoryModel>, Int> {
        // Categories left with no dish after filtering are dropped, so they also get no chip.
        val filteredList = getFilteredDishes(listDishResponse)

        // One chip per remaining category, using its pk and name, never preselected and always in
        // DramerexMode.Regular.
        val dishCategoriesModels = filteredList.map {
            FilterViewCategoryModel(
                it.pk,
                it.name,
                false,
                DramerexMode.Regular,
            )
        }

        // Writes the new videos into state before the getMenuPairItems call below reads
        // state.videoForDishes, so the rows get the fresh videos.
        if (needUpdateVideoForDishes) {
            state = state.copy(
                videoForDishes = menuMapper.mapCategoryMenuForVideo(menu = filteredList)
            )
        }

        return menuMapper.getMenuPairItems(
            dishes = filteredList,
            preferredDishes = state.preferredDishes,
            categories = dishCategoriesModels,
            deliveryType = state.preCheck?.deliveryType ?: storageService.getDeliveryType(CartType.AIRPORT),
            cartType = CartType.AIRPORT,
            videoForDishes = state.videoForDishes,
            showCartItems = settingsInteractor.state.userSettings?.isNotificationCartItemsUser == true,
        )
    }

    /**
     * Keeps the category order and structure but removes dishes that fail the selected tags, then
     * drops empty categories.
     */
    private fun getFilteredDishes(listDishResponse: List<DishResponse>): List<DishResponse> {
        // With no tags selected every dish passes. Otherwise a dish passes when at least one
        // selected tag is in its tag list and not in its excludedTag list. Example: selected [a,
        // b], a dish tagged [b] with excluded [] passes through b.
        val dishes = listDishResponse.flatMap { it.dishes }.filter { dish ->
            var isAcceptable = true
            if (state.selectedFilterTags.isNotEmpty()) {
                isAcceptable = state.selectedFilterTags.any { tag ->
                    dish.tag.any { it == tag } && dish.excludedTag.none { it == tag }
                }
            }
            isAcceptable
        }
        // Membership is checked with contains on the flattened list, so the result depends on how
        // Dish defines equals.
        return listDishResponse.mapNotNull { categoryResult ->
            val categoryResultFiltered = categoryResult.dishes.filter {
                dishes.contains(it)
            }
            if (categoryResultFiltered.isNotEmpty()) {
                DishResponse(
                    pk = categoryResult.pk,
                    name = categoryResult.name,
                    dishes = categoryResultFiltered
                )
            } else null
        }
    }

    /**
     * The pre-check is stored before checkDeliveryTypeAction runs, because that check reads
     * state.preCheck.
     */
    private suspend fun getPreCheck() {
        when (val outcome = preCheckUseCase.getPreCheck(cartType = CartType.AIRPORT)) {
            is Outcome.Ok -> {
                state = state.copy(preCheck = outcome.value)
                checkDeliveryTypeAction()
            }
            is Outcome.Error -> {
                val error = outcome.error
                // Errors that are not DramerexExpectedError change no state here.
                if (error is DramerexExpectedError) {
                    val exception = error.exception
                    // On 460 a new cart is created
                    if (exception is HttpException && exception.code() == 460) {
                        // createCart launches its own coroutine, so this returns at once and
                        // getCart runs before the new cart exists. The cart is refreshed again
                        // once creation succeeds.
                        createCart()
                    } else {
                        errorHandler.handleError(exception)
                    }
                }
            }
        }
    }

    private fun checkDeliveryTypeAction() {
        // A null pre-check or a null action counts as not disabled, which clears the reason.
        val isDeliveryDisabled = state.preCheck?.deliveryTypeAction?.isDisabled == true
        if (isDeliveryDisabled) {
            // A null or blank server reason falls back to the default string resource.
            val reason = state.preCheck?.deliveryTypeAction?.reason
                ?.takeIf { it.isNotBlank() }
                ?: DramerexApplication.self.getString(R.string.delivety_not_available_default)
            state = state.copy(deliveryNotAvailableReason = reason)
        } else {
            state = state.copy(deliveryNotAvailableReason = null)
        }
    }

    private fun createCart() {
        // Returns without creating a cart when no airport restaurant is preferred.
        val restaurantId = airportStorage.preferredRestaurantId ?: return
        viewModelScope.launch {
            val outcome = cartUseCase.createCart(CartType.AIRPORT, restaurantId, DeliveryType.PICKUP)
            if (outcome is Outcome.Ok) {
                // The old cart state is cleared before the refresh so stale items are not shown if
                // the refresh fails.
                state = state.copy(cartButtonState = null, showCartButton = false)
                // updateCartState re-runs the pre-check and cart fetch against the new cart and
                // rebuilds the menu.
                updateCartState()
            }
        }
    }

    private suspend fun getCart() {
        when (val outcome = cartUseCase.getCart(CartType.AIRPORT)) {
            is Outcome.Ok -> {
                val cart = outcome.value
                // The mapper receives the pre-check loaded just before, so the pre-check must come
                // first.
                val cartState = cartStateMapper.map(cart, preCheckResponse = state.preCheck)
                state = state.copy(
                    cart = cart,
                    cartButtonState = cartState,
                    showCartButton = cart.items.orEmpty().isNotEmpty()
                )
            }
            is Outcome.Error -> {
                // The error is cast to DramerexExpectedError before its exception is handed to
                // the error handler.
                errorHandler.handleError((outcome.error as DramerexExpectedError).exception)
                state = state.copy(showCartButton = false)
            }
        }
    }

    fun updateVisibleCategory(value: String, needToScrollToActiveCategory: Boolean) {
        // Writes nothing when the category is already active, so needToScrollToActiveCategory is
        // not changed in that case either.
        if (value != state.activeCategory) {
            state = state.copy(
                activeCategory = value,
                needToScrollToActiveCategory = needToScrollToActiveCategory,
            )
        }
    }

    /**
     * Same rebuild as updateMenuState; used after tag changes and cart updates so counts and
     * filters apply to the cached menu.
     */
    private fun updateFilteredMenuState() {
        val (menu, categories, totalDishes) = buildFilteredMenu(
            listDishResponse = state.originalDishesList,
        )
        state = state.copy(
            menuState = menu,
            categories = categories,
            prefDishesCount = totalDishes,
        )
    }

    fun hideErrorDialog() {
        state = state.copy(error = null)
    }

    private fun updateChatIconVisibility() {
        val visibility = profileStorage.isChatEnabled
        state = state.copy(
            isNeedToShowChatIcon = visibility
        )
    }

    /**
     * Looks up the chip text for a category id and returns null when no chip matches. The result
     * is used only as the analytics category.
     */
    fun getSelectedDishCategory(categoryId: Int): String? {
        return runCatching {
            val dishCategory = state.categories.find {
                it.id == categoryId
            }
            dishCategory?.text
        }.getOrNull()
    }

    fun disableZoomAnimation() {
        animationStorage.showZoomAnimation = false
    }

    /**
     * Stores a SKU to scroll to. It is turned into a row index only after the next successful menu
     * load.
     */
    fun updateDishSkuForScroll(value: Int?) {
        state = state.copy(dishSkuForScroll = value)
    }

    private fun updateDishSkuForScrollPosition() {
        // A null SKU, or a SKU absent from the menu, gives a null position.
        val position = state.dishSkuForScroll?.let { getDishPosition(sku = it) }
        state = state.copy(
            dishSkuForScrollPosition = position,
        )
    }

    fun resetDishSkuForScrollPosition() {
        state = state.copy(dishSkuForScrollPosition = null)
    }

    /**
     * Returns the index of the pair row holding the SKU in either slot. Example: a SKU in the
     * second slot of row 4 returns 4. Non-pair rows such as category titles are skipped but still
     * count toward the index.
     */
    private fun getDishPosition(sku: Int): Int? {
        state.menuState.forEachIndexed { i, item ->
            if (item is MenuItem.DishPairItem) {
                if (item.firstItem.dish.sku == sku) return i
                if (item.secondItem?.dish?.sku == sku) return i
            }
        }
        return null
    }

    /**
     * The loading flag is set before the request and always cleared at the end, whatever the
     * outcome.
     */
    fun addDishToCart(dish: Dish, categoryId: Int) {
        viewModelScope.launch {
            state = state.copy(isScreenStateLoading = true)
            // The cart item carries the dish order format of the last loaded delivery time, not a
            // fresh read from storage.
            val cartItem = cartItemMapper.map(
                dish,
                time = state.deliveryTypeInfo?.deliveryTimeResult?.dishOrderFormat(),
            )
            val result = cartUseCase.addToCart(
                cartType = CartType.AIRPORT,
                deliveryType = state.deliveryTypeInfo?.deliveryType.toString(),
                deliveryFrom = state.deliveryTypeInfo?.preferredRestaurantId,
                cartItems = listOf(cartItem),
            )
            // The category label is read before branching so that both success and failure
            // analytics carry it.
            val category = getSelectedDishCategory(categoryId)
            when (result) {
                is Outcome.Ok -> {
                    trackAddToCart(dish = dish, category = category)
                    // The cart and pre-check are reloaded, then the menu is rebuilt locally so
                    // item rows show the new quantities.
                    updateCartStateSuspendable()
                    updateFilteredMenuState()
                }
                is Outcome.Error -> {
                    state = state.copy(isScreenStateLoading = false)
                    // A safe cast: a non-expected error yields a null exception, which is still
                    // tracked as a failed attempt but shows nothing.
                    val exception = (result.error as? DramerexExpectedError)?.exception
                    trackTryAddToCart(
                        dish = dish,
                        category = category,
                        throwable = exception,
                    )
                    // The message shown is chosen by status: 428 takes the message field from the
                    // JSON error body, 406 takes a local string resource, and anything else goes
                    // to the error handler.
                    var errorMessage: String? = null
                    if (exception is HttpException && exception.code() == 428) {
                        val responseBody = exception.response()?.errorBody()?.string()
                        if (responseBody != null) {
                            try {
                                // A body without a message field leaves errorMessage null, so the
                                // exception falls through to errorHandler.handleError below.
                                errorMessage = JSONObject(responseBody).getString("message")
                            } catch (e: JSONException) {
                                // No message in the error body
                            }
                        }
                    } else if (exception is HttpException && exception.code() == 406) {
                        errorMessage = resourcesWrapper.getString(R.string.activity_dish_compliment_already_used)
                    }
                    when {
                        errorMessage != null -> state = state.copy(error = errorMessage)
                        exception != null -> errorHandler.handleError(exception)
                    }
                }
            }
            // Runs after both branches, so the loading flag is cleared on success and on failure.
            state = state.copy(isScreenStateLoading = false)
        }
    }

    /**
     * Lowers the quantity of the most recent cart line with this SKU by one. Example: a count of 3
     * is sent as 2.
     */
    fun removeDishItemFromCart(dish: Dish, categoryId: Int) {
        viewModelScope.launch {
            // Returns before the loading flag is set when there is no cart or no line with this
            // SKU.
            val lastCartItem = state.cart?.getLastCartItemBySku(sku = dish.sku)
                ?: return@launch
            state = state.copy(isScreenStateLoading = true)
            val category = getSelectedDishCategory(categoryId)
            val result = cartUseCase.updateCart(
                cartType = CartType.AIRPORT,
                response = UpdateCartItemResponse(
                    id = lastCartItem.id,
                    count = lastCartItem.count - 1,
                    comment = null
                )
            )
            when (result) {
                is Outcome.Ok -> {
                    trackRemoveFromCart(dish = dish, category = category)
                    updateCartStateSuspendable()
                    updateFilteredMenuState()
                }
                is Outcome.Error -> {
                    // Casts the error to DramerexExpectedError before handing its exception to
                    // the error handler.
                    val exception = (result.error as DramerexExpectedError).exception
                    errorHandler.handleError(exception)
                }
            }
            state = state.copy(isScreenStateLoading = false)
        }
    }

    /**
     * Raises the quantity of the most recent cart line with this SKU by one, for example from 2 to
     * 3. Failures are handled with the same status rules as addDishToCart.
     */
    fun addDishItemToCart(dish: Dish, categoryId: Int) {
        viewModelScope.launch {
            // Returns early when the dish is not in the cart yet. Adding a first portion goes
            // through addDishToCart instead.
            val lastCartItem = state.cart?.getLastCartItemBySku(sku = dish.sku)
                ?: return@launch
            state = state.copy(isScreenStateLoading = true)
            val category = getSelectedDishCategory(categoryId)
            val result = cartUseCase.updateCart(
                cartType = CartType.AIRPORT,
                response = UpdateCartItemResponse(
                    id = lastCartItem.id,
                    count = lastCartItem.count + 1,
                    comment = null
                )
            )
            when (result) {
                is Outcome.Ok -> {
                    trackAddToCart(dish = dish, category = category)
                    updateCartStateSuspendable()
                    updateFilteredMenuState()
                }
                is Outcome.Error -> {
                    state = state.copy(isScreenStateLoading = false)
                    val exception = (result.error as? DramerexExpectedError)?.exception
                    trackTryAddToCart(
                        dish = dish,
                        category = category,
                        throwable = exception,
                    )
                    var errorMessage: String? = null
                    if (exception is HttpException && exception.code() == 428) {
                        val responseBody = exception.response()?.errorBody()?.string()
                        if (responseBody != null) {
                            try {
                                errorMessage = JSONObject(responseBody).getString("message")
                            } catch (e: JSONException) {
                                // No message in the error body
                            }
                        }
                    } else if (exception is HttpException && exception.code() == 406) {
                        errorMessage = resourcesWrapper.getString(R.string.activity_dish_compliment_already_used)
                    }
                    when {
                        errorMessage != null -> state = state.copy(error = errorMessage)
                        exception != null -> errorHandler.handleError(exception)
                    }
                }
            }
            state = state.copy(isScreenStateLoading = false)
        }
    }

    /**
     * The analytics event is sent before the filter sheet is shown.
     */
    fun onDishFiltersClicked() {
        trackFiltersClick()
        state = state.copy(showDishFiltersBottomSheet = true)
    }

    fun onDishFiltersDismissed() {
        state = state.copy(showDishFiltersBottomSheet = false)
    }

    /**
     * Toggles the tag: tags [a] plus b gives [a, b] and a badge of "2", while removing the last
     * tag gives an empty list and a null badge. The menu is then refiltered locally.
     */
    fun onTagSelected(tag: String) {
        val tags = state.selectedFilterTags
        val updated = if (tags.contains(tag)) tags - tag else tags + tag
        state = state.copy(
            selectedFilterTags = updated,
            filterBadgeCount = if (updated.isEmpty()) null else updated.size.toString()
        )
        updateFilteredMenuState()
    }

    /**
     * Clears every tag and the badge, then rebuilds the full unfiltered menu from the cache.
     */
    fun onResetDishTagsClicked() {
        state = state.copy(
            selectedFilterTags = emptyList(),
            filterBadgeCount = null,
        )
        updateFilteredMenuState()
    }

    /**
     * Finds the name of the category title row with this id, taking the last match if several
     * exist.
     */
    fun setMenuCategoryForScroll(categoryId: Int) {
        val categoryName = state.menuState.mapNotNull {
            if (it is MenuItem.CategoryTitleItem && it.id == categoryId) {
                it.name
            } else null
        }.lastOrNull()
        // When no title row matches, nothing changes and no scroll is requested.
        if (categoryName != null) {
            updateVisibleCategory(
                value = categoryName,
                needToScrollToActiveCategory = true,
            )
        }
    }

    /**
     * The item category string is built for the airport cart, and the event is tagged with the
     * AeroMenu section.
     */
    private fun trackAddToCart(dish: Dish, category: String?) {
        val itemCategory = analyticsItemCategoryStringBuilder.buildCategoryString(CartType.AIRPORT)
        analytics.trackAddToCart(
            dish.sku,
            dish.name,
            itemCategory,
            category,
            dish.price,
            AppSection.AeroMenu.toAnalyticValue(),
        )
    }

    /**
     * errorCode is set only for an HttpException and is null for other or missing throwables. The
     * reason defaults to "error" and the quantity is always 1.
     */
    private fun trackTryAddToCart(
        dish: Dish,
        category: String? = null,
        reason: String? = "error",
        throwable: Throwable? = null,
    ) {
        val errorCode = (throwable as? HttpException)?.code()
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

    /**
     * Reports a quantity of 1, matching the single-unit decrement in removeDishItemFromCart.
     */
    private fun trackRemoveFromCart(dish: Dish, category: String?) {
        val itemCategory = analyticsItemCategoryStringBuilder.buildCategoryString(CartType.AIRPORT)
        analytics.trackRemoveFromToCart(
            dish.sku,
            dish.name,
            itemCategory,
            category,
            dish.price,
            1,
        )
    }

    /**
     * Both events are tagged with the AeroMenu section. trackFiltersClick also runs from
     * onDishFiltersClicked.
     */
    fun trackSearchClick() {
        analytics.trackOpenSearchScreen(AppSection.AeroMenu.toAnalyticValue())
    }

    fun trackFiltersClick() {
        analytics.trackOpenFiltersBottomSheet(AppSection.AeroMenu.toAnalyticValue())
    }
}
