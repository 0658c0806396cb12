/*
 * Drives the special-menu screen by keeping one Compose-observed state snapshot and rebuilding it
 * from SpecialMenuStorage, the dish service, the cart and pre-check use cases and the orders
 * stream. updateState is the main refresh path. It recomputes delivery info from storage, reloads
 * the menu only when that info changed, then refreshes the cart and pre-check. The raw menu
 * response is kept in originalDishesList, so search text and tag filters rebuild the visible list
 * locally without a new request. Cart edits go through CartUseCase and then rerun the cart refresh
 * and the local filter. Errors go to ComposeErrorHandler, and this class is registered as its
 * listener, so onError turns them into errorMessage.
 */
package ru.dramerex.android.v2.feature.specialmenu.menu

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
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
import ru.dramerex.android.core.auth.TokenStorage
import ru.dramerex.android.core.framework.ResourcesWrapper
import ru.dramerex.android.core.storage.StorageService
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.core.storage.auth.AnimationStorage
import ru.dramerex.android.core.storage.auth.ProfileStorage
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.core.storage.dish.PreferredDishesStorage
import ru.dramerex.android.core.storage.refs.RefsStorage
import ru.dramerex.android.core.storage.specialmenu.SpecialMenuStorage
import ru.dramerex.android.feature.address.pick.mapper.AddressStringFormatter
import ru.dramerex.android.feature.cart.service.dto.IntervalResponse
import ru.dramerex.android.feature.cart.service.dto.PreCheckResponse
import ru.dramerex.android.feature.cart.service.dto.UpdateCartItemResponse
import ru.dramerex.android.feature.dashboard.fragment.menu.customview.recyclerview.DashboardDeliveryTypeModel
import ru.dramerex.android.feature.dashboard.fragment.menu.customview.recyclerview.FilterViewCategoryModel
import ru.dramerex.android.feature.dashboard.fragment.menu.mapper.DashboardMenuCartStateMapper
import ru.dramerex.android.feature.delivery.time.broadcastreceiver.DeliveryTimeResult
import ru.dramerex.android.feature.delivery.time.broadcastreceiver.ExactTime
import ru.dramerex.android.feature.dish.details.mapper.CartItemMapper
import ru.dramerex.android.feature.restaurant.details.fragment.menu.service.DishResponse
import ru.dramerex.android.feature.specialmenu.delivery.type.presenter.SpecialMenuIntervalGenerator
import ru.dramerex.android.feature.specialmenu.event.mapper.SpecialMenuEventMapper
import ru.dramerex.android.feature.specialmenu.event.model.SpecialMenuEventModel
import ru.dramerex.android.service.dto.Cart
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
import ru.dramerex.android.v2.feature.dashboard.menu.DashboardDeliveryTypeInfo
import ru.dramerex.android.v2.feature.dashboard.menu.deliverycost.DeliveryPriceModelMapper
import ru.dramerex.android.v2.feature.dashboard.menu.mapper.MenuMapper
import ru.dramerex.android.v2.feature.dashboard.menu.models.MenuItem
import ru.dramerex.android.v2.feature.dashboard.menu.usecase.CartUseCase
import ru.dramerex.android.v2.feature.dashboard.menu.usecase.PreCheckUseCase
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.activeorder.ActiveOrderItemModel
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.activeorder.ActiveOrderMapper
import ru.dramerex.android.v2.feature.profile.compliments.order.ComplimentsOrderBottomSheetStateMapper
import ru.dramerex.android.v2.feature.specialmenu.SpecialMenuModel
import ru.dramerex.android.v2.feature.specialmenu.filter.SpecialMenuCategoriesFilter
import ru.dramerex.android.v2.feature.specialmenu.menu.mapper.SpecialMenuDeliveryTypeModelMapper
import ru.dramerex.android.v2.service.DishService
import ru.dramerex.android.v2.state.MenuInteractor
import ru.dramerex.android.v2.state.OrdersInteractor
import ru.dramerex.android.v2.state.SettingsInteractor

/**
 * Implements ErrorListener and registers itself in init, so onError is where handled errors become
 * the dialog text in state.
 */
@HiltViewModel
class SpecialMenuMenuScreenViewModel @Inject constructor(
    private val errorHandler: ComposeErrorHandler,
    private val tokenStorage: TokenStorage,
    private val specialMenuStorage: SpecialMenuStorage,
    private val preferredDishesStorage: PreferredDishesStorage,
    private val refsStorage: RefsStorage,
    private val dishService: DishService,
    private val menuMapper: MenuMapper,
    private val preCheckUseCase: PreCheckUseCase,
    private val cartUseCase: CartUseCase,
    private val cartStateMapper: DashboardMenuCartStateMapper,
    private val deliveryTypeModelMapper: SpecialMenuDeliveryTypeModelMapper,
    private val addressStringFormatter: AddressStringFormatter,
    private val specialMenuIntervalGenerator: SpecialMenuIntervalGenerator,
    private val specialMenuCategoriesFilter: SpecialMenuCategoriesFilter,
    private val specialMenuEventMapper: SpecialMenuEventMapper,
    private val profileStorage: ProfileStorage,
    private val storageService: StorageService,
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
    private val settingsInteractor: SettingsInteractor
) : ViewModel(), ErrorListener {

    // Every change replaces the whole snapshot through copy, which lets Compose recompose.
    // viewModelScope runs on the main dispatcher. Coroutines therefore interleave only at
    // suspension points, and a copy made after a suspend call starts from whatever other callers
    // wrote in the meantime.
    var state by mutableStateOf(SpecialMenuMenuScreenState())

    private var isMenuLoadFailed = false

    init {
        errorHandler.setErrorListener(this)

        viewModelScope.launch {
            // The current orders snapshot is applied first so active orders appear before the
            // stream's first emission. Only orders whose type is CartType.SPECIAL are shown on
            // this screen.
            state = state.copy(
                activeOrders = activeOrderMapper.buildItemsFromOrdersState(ordersInteractor.state)
                    .filter { it.orderType == CartType.SPECIAL }
            )
            // collect suspends for as long as the stream keeps emitting, so code placed after it
            // in this coroutine would not run while the stream is live.
            ordersInteractor.stream().collect { ordersState ->
                state = state.copy(
                    activeOrders = activeOrderMapper.buildItemsFromOrdersState(ordersState)
                        .filter { it.orderType == CartType.SPECIAL }
                )
            }
        }
    }

    override fun onError(message: String) {
        // Setting error is what makes the error dialog visible. hideErrorDialog clears it
        // again.
        state = state.copy(error = message)
    }

    fun resetState() {
        // Replaces everything with defaults, including the loaded menu, filters, the selected
        // category and delivery info.
        state = SpecialMenuMenuScreenState()
    }

    // Decides in updateCartStateSuspendable whether the cart and pre-check are requested at all.
    fun isAuthorized() = tokenStorage.isTokenAvailable()

    fun hideErrorDialog() {
        state = state.copy(error = null)
    }

    fun updateSpecialMenuCategory(id: Int) {
        // The event is looked up in the stored event list. When no event has this id, it is null,
        // showOrderTermsItem becomes false and orderTermsText becomes empty.
        val specialMenuEvent = specialMenuStorage.specialMenuEventList
            .find { it.id == id }
        // Built from the filter categories rather than from the event list. It is null when no
        // category has this id.
        val specialMenuEventModel = buildSpecialMenuEventModel(id)
        val terms = specialMenuEvent?.terms
        state = state.copy(
            specialMenuCategoryId = id,
            specialMenuCategory = specialMenuEvent,
            legacySpecialMenuEventModel = specialMenuEventModel,
            showOrderTermsItem = !terms.isNullOrBlank(),
            orderTermsText = terms.orEmpty()
        )
        // The category id must be in state before updateState runs, because updateMenu and
        // checkDeliveryTime read state.specialMenuCategoryId.
        updateState()
    }

    fun updateState() {
        viewModelScope.launch {
            // isScreenStateLoading stays true until the cart refresh below has finished, because everything
            // runs sequentially in one coroutine.
            state = state.copy(isScreenStateLoading = true)
            updateChatIconVisibility()
            // getDeliveryInfo runs here for the comparison and again inside updateDeliveryInfo.
            // Each run can rewrite the stored delivery time, so the saved snapshot reflects the
            // second run.
            if (isDeliveryInfoChanged() || isMenuLoadFailed) {
                updateDeliveryInfo()
                // The menu is reloaded only when delivery type, delivery time or restaurant
                // changed, or the last menu load failed. Otherwise the dishes already in state
                // are kept.
                updateMenuStateSuspendable()
            }
            updateCartStateSuspendable()
            // This final copy clears both loading flags and refreshes active orders from the
            // current snapshot, regardless of which branches ran above.
            state = state.copy(
                isFirstStateLoading = false,
                isScreenStateLoading = false,
                activeOrders = activeOrderMapper.buildItemsFromOrdersState(ordersInteractor.state)
                    .filter { it.orderType == CartType.SPECIAL }
            )
        }
    }

    // Preferred dishes and tag groups are written before updateMenu because buildFilteredMenu
    // reads state.preferredDishes while mapping the new menu.
    private suspend fun updateMenuStateSuspendable() {
        updatePreferredDishes()
        updateTagGroups()
        updateMenu()
    }

    // Rebuilds the visible menu from originalDishesList with the current filters, search text and
    // pre-check, without a network call.
    fun updateMenuState() {
        val (menuState, categories, menuCount) = buildFilteredMenu(
            listDishResponse = state.originalDishesList
        )
        state = state.copy(
            menuState = menuState,
            categories = categories,
            prefDishesCount = menuCount
        )
    }

    private suspend fun updateCartStateSuspendable() {
        // Guests get only the delivery type text. No cart or pre-check is requested for them.
        if (!isAuthorized()) {
            updateDeliveryTypeText()
            return
        }

        // On a cart error, getCart leaves state.cart at its previous value and only clears
        // cartState. The pre-check below can then still run against the earlier cart.
        getCart()
        state.cart?.let {
            getPreCheck(it)
        }
    }

    // After the cart refresh the menu is remapped, because the mapped items use the pre-check's
    // delivery type.
    fun updateCartState() {
        viewModelScope.launch {
            state = state.copy(isScreenStateLoading = true)
            updateCartStateSuspendable()
            updateMenuState()
            state = state.copy(isScreenStateLoading = false)
        }
    }

    fun updatePreferredDishes() {
        state = state.copy(
            preferredDishes = preferredDishesStorage.getPreferredDishes()
        )
    }

    // Compares through DashboardDeliveryTypeInfo's equals. Note that calling this can also change
    // stored delivery time through getDeliveryInfo.
    private fun isDeliveryInfoChanged() = getDeliveryInfo() != state.deliveryTypeInfo

    // Reconciles the stored delivery time with the intervals available for the current delivery
    // type and restaurant. It replaces the time when it is missing or no longer valid, may clear
    // it through checkDeliveryTime, and returns the resulting storage values as one snapshot. With
    // no delivery type stored, the interval step is skipped and only the date check can apply.
    private fun getDeliveryInfo(): DashboardDeliveryTypeInfo {
        specialMenuStorage.deliveryType?.let {
            val currentRestaurant = getCurrentRestaurant(it)
            val intervals = generateIntervals(currentRestaurant, it)
            if (specialMenuStorage.deliveryTimeResult == null || !specialMenuIntervalGenerator.isIntervalValid(
                    intervalsListResponse = intervals,
                    deliveryTimeResult = specialMenuStorage.deliveryTimeResult
                )
            ) {
                // Falls back to the first slot of the first available day. When the interval list
                // is empty, for example because generateIntervals found no legacy event model,
                // this stores null.
                specialMenuStorage.deliveryTimeResult = intervals.getFirstIntervalForSpecialMenu()
            }
        }

        // checkDeliveryTime needs both a stored date and a selected category. Without either, the
        // time is kept as it is.
        if (specialMenuStorage.deliveryTimeResult?.date != null) {
            state.specialMenuCategoryId?.let {
                checkDeliveryTime(it)
            }
        }

        // Built after the checks above, so it carries any reset delivery time rather than the
        // value read at the start.
        return DashboardDeliveryTypeInfo(
            specialMenuStorage.deliveryType,
            specialMenuStorage.deliveryTimeResult,
            specialMenuStorage.preferredRestaurantId
        )
    }

    private fun List<IntervalResponse>.getFirstIntervalForSpecialMenu(): DeliveryTimeResult? {
        // Returns null when there are no days. Otherwise the result takes the first day and the
        // first time slot within that day.
        val day = firstOrNull() ?: return null
        return ExactTime(
            day.day,
            day.date,
            day.intervals.first().time,
            false
        )
    }

    private suspend fun updateMenu() {
        // Without a selected category nothing is requested and isMenuLoading is left unchanged.
        val specialMenuCategoryId = state.specialMenuCategoryId ?: return
        val restaurantId = specialMenuStorage.preferredRestaurantId
        // A missing stored delivery type is sent as DELIVERY. The same value is used for the
        // request and for menuInteractor.
        val deliveryType = specialMenuStorage.deliveryType ?: DeliveryType.DELIVERY
        val menuResult = try {
            // The delivery time is sent in the special-order format. It is null when no time is
            // stored.
            val dateTime = specialMenuStorage.deliveryTimeResult?.dishSpecialOrderFormat()
            dishService.getSpecialMenuDishes(
                restaurantId,
                1,
                specialMenuCategoryId,
                dateTime.orEmpty(),
                deliveryType.toString()
            )
        } catch (ex: Throwable) {
            // On any failure the error goes to the handler and loading stops. The previously shown
            // menu items and originalDishesList stay in state.
            isMenuLoadFailed = true
            errorHandler.handleError(ex)
            state = state.copy(isMenuLoading = false)
            return
        }
        isMenuLoadFailed = false
        // menuInteractor receives the raw, unfiltered response for the special cart, keyed by
        // restaurant and delivery type.
        menuInteractor.setMenu(
            CartType.SPECIAL,
            restaurantId,
            deliveryType,
            menuResult
        )
        // This is the only call that sets needUpdateVideoForDishes, so dish videos are recomputed
        // only when a fresh menu arrives, not when filters or search change.
        val (menuState, categories, menuCount) = buildFilteredMenu(
            listDishResponse = menuResult,
            needUpdateVideoForDishes = true
        )
        state = state.copy(
            isMenuLoading = false,
            menuState = menuState,
            originalDishesList = menuResult,
            categories = categories,
            prefDishesCount = menuCount
        )

        // Runs after menuState is stored, so the index it finds matches the list the UI is about
        // to show.
        checkDishSkuForScroll(menuState)
    }

    // Turns a pending dishSkuForScroll from the screen model into a row index in menuState. Each
    // row is a DishPairItem holding one or two dishes. A dish in the second slot of row 3
    // therefore yields 3. If the sku occurs more than once, the last row wins. The pending sku is
    // cleared only when a row was found, so a sku missing from this menu stays pending for the
    // next load.
    private fun checkDishSkuForScroll(menuState: List<MenuItem>) {
        state.model?.dishSkuForScroll?.let { dishSku ->
            var dishIndex: Int? = null
            menuState.forEachIndexed { index, menuItem ->
                if (menuItem is MenuItem.DishPairItem) {
                    if (menuItem.firstItem.dish.sku == dishSku) {
                        dishIndex = index
                    }
                    if (menuItem.secondItem?.dish?.sku == dishSku) {
                        dishIndex = index
                    }
                }
            }
            dishIndex?.let { index ->
                updateDishIndexForScroll(index)
                state.model?.let {
                    state = state.copy(model = it.copy(dishSkuForScroll = null))
                }
            }
        }
    }

    fun updateDishIndexForScroll(value: Int?) {
        state = state.copy(dishIndexForScroll = value)
    }

    private fun updateDeliveryInfo() {
        // Stores the snapshot that later requests read, such as the delivery type and time used in
        // addDishToCart.
        state = state.copy(deliveryTypeInfo = getDeliveryInfo())
    }

    private fun updateTagGroups() {
        // Tag groups come from the refs storage and are read whenever the menu is reloaded.
        state = state.copy(availableFilters = refsStorage.tagGroups)
    }

    // Applies tag and search filters to the given categories. It then builds one filter chip per
    // category that still has dishes and maps the result to rows through menuMapper. The Triple
    // holds the rows, the chips and the Int stored in prefDishesCount. The delivery type prefers the one
    // from the last pre-check and otherwise uses the stored type for the special cart.
    private fun buildFilteredMenu(
        listDishResponse: List<DishResponse>,
        needUpdateVideoForDishes: Boolean = false
    ): Triple<List<MenuItem>, List<FilterViewCategoryModel>, Int> {
        val filteredMenu = getFilteredDishes(listDishResponse)
        val filteredCategories = filteredMenu.map { dishResponse ->
            FilterViewCategoryModel(
                id = dishResponse.pk,
                text = dishResponse.name,
                isActive = false,
                mode = DramerexMode.Regular
            )
        }
        // Video data is written to state before getMenuPairItems runs, because that call reads
        // state.videoForDishes.
        if (needUpdateVideoForDishes) {
            state = state.copy(
                videoForDishes = menuMapper.mapCategoryMenuForVideo(filteredMenu)
            )
        }
        return menuMapper.getMenuPairItems(
            dishes = filteredMenu,
            preferredDishes = state.preferredDishes,
            categories = filteredCategories,
            deliveryType = state.preCheck?.deliveryType ?: storageService.getDeliveryType(CartType.SPECIAL),
            cartType = CartType.SPECIAL,
            videoForDishes = state.videoForDishes,
            showCartItems = settingsInteractor.state.userSettings?.isNotificationCartItemsUser == true
        )
    }

    // A dish passes the tag filter when no tags are selected, or when at least one of its tags is
    // selected and not listed in its own excludedTag. With ["vegan"] selected, a dish tagged and
    // excluded for "vegan" is dropped. It must also contain the search string, ignoring case. An
    // empty search matches everything.
    private fun getFilteredDishes(listDishResponse: List<DishResponse>): List<DishResponse> {
        val dishes = listDishResponse.flatMap {
            it.dishes
        }
        val filteredDishes = dishes.filter { dish ->
            if (state.selectedFilterTags.isEmpty()) {
                true
            } else {
                dish.tag.any {
                    state.selectedFilterTags.contains(it)
                            && !dish.excludedTag.contains(it)
                }
            }
        }.filter {
            it.name.contains(state.dishSearchString, ignoreCase = true)
        }
        // Regroups the surviving dishes under their original categories, keeping category order
        // and dropping categories left empty. Membership is tested with equals, so a dish equal to
        // one that passed is kept in every category where it appears.
        return listDishResponse.mapNotNull { dishResponse ->
            val filteredDishesOfResponse = dishResponse.dishes.filter {
                filteredDishes.contains(it)
            }
            if (filteredDishesOfResponse.isNotEmpty()) {
                DishResponse(
                    pk = dishResponse.pk,
                    name = dishResponse.name,
                    dishes = filteredDishesOfResponse
                )
            } else {
                null
            }
        }
    }

    private suspend fun getPreCheck(cart: Cart) {
        // On success the pre-check is stored and the cart state is remapped with it. The follow-up
        // steps read state.preCheck, so they must run after this copy. On failure only the
        // delivery type text is refreshed, and the previous preCheck stays in state.
        when (val outcome = preCheckUseCase.getPreCheck(
            cartType = CartType.SPECIAL
        )) {
            is Outcome.Ok -> {
                val preCheck = outcome.value
                val cartState = cartStateMapper.map(
                    cart = cart,
                    preCheckResponse = preCheck
                )
                state = state.copy(preCheck = preCheck, cartButtonState = cartState)
                checkDeliveryTypeAction()
                showDeliveryPriceProgressBarIfNeeded(preCheck)
                checkAddressFromPreCheck(preCheck)
                updateDeliveryTypeText()
            }

            is Outcome.Error -> {
                updateDeliveryTypeText()
            }
        }
    }

    private fun checkDeliveryTypeAction() {
        // Only an explicit isDisabled == true counts. A missing pre-check or action clears the
        // reason.
        val isDelioveryTypeActionDisabled =
            state.preCheck?.deliveryTypeAction?.isDisabled == true
        if (isDelioveryTypeActionDisabled) {
            val deliveryActionReason = state.preCheck?.deliveryTypeAction?.reason
            val deliveryNotAvailableReason = if (deliveryActionReason.isNullOrBlank()) {
                // A blank or missing server reason is replaced by the default text from the
                // application's resources.
                DramerexApplication.self.getString(R.string.delivety_not_available_default)
            } else {
                deliveryActionReason
            }
            state = state.copy(deliveryNotAvailableReason = deliveryNotAvailableReason)
        } else {
            state = state.copy(deliveryNotAvailableReason = null)
        }
    }

    private fun checkAddressFromPreCheck(preCheck: PreCheckResponse) {
        // Only DELIVERY with isAvailableForDelivery == false sets addressNotAvailableForDelivery. Its name is
        // preferred and the cropped summary is the fallback. When the flag is true or null,
        // addressNotAvailableForDelivery is left as it was. Any other delivery type clears it.
        when (preCheck.deliveryType) {
            DeliveryType.DELIVERY -> {
                preCheck.address?.let { address ->
                    address.isAvailableForDelivery?.let {
                        if (!it) {
                            state = state.copy(
                                addressNotAvailableForDelivery = if (!address.name.isNullOrBlank()) {
                                    address.name
                                } else {
                                    addressStringFormatter.cropAddressSummary(address.addressSummary)
                                }
                            )
                        }
                    }
                }
            }

            else -> {
                resetAddressNotAvailableForDelivery()
            }
        }
    }

    // Clearing addressNotAvailableForDelivery removes the address-not-available name that checkAddressFromPreCheck
    // set.
    fun resetAddressNotAvailableForDelivery() {
        state = state.copy(addressNotAvailableForDelivery = null)
    }

    private fun updateDeliveryTypeText() {
        // The model is built by deliveryTypeModelMapper without arguments from this class. It
        // replaces any provisional model set in changeDeliveryType.
        state = state.copy(deliveryTypeModel = deliveryTypeModelMapper.map())
    }

    private suspend fun getCart() {
        // cartState is first mapped with the pre-check from the previous refresh, if any.
        // getPreCheck then remaps it once the new pre-check arrives.
        when (val outcome = cartUseCase.getCart(
            cartType = CartType.SPECIAL
        )) {
            is Outcome.Ok -> {
                val cart = outcome.value
                val cartState = cartStateMapper.map(
                    cart = cart,
                    preCheckResponse = state.preCheck
                )
                // The category check runs before the new cart is stored. It compares against the
                // category already selected in state.
                checkCartCategory(cart)
                state = state.copy(
                    cart = cart,
                    cartButtonState = cartState
                )
            }

            is Outcome.Error -> {
                errorHandler.handleError((outcome.error as DramerexExpectedError).exception)
                // Only cartState is cleared. state.cart keeps the last successfully loaded cart.
                state = state.copy(cartButtonState = null)
            }
        }
    }

    // Uses only the first cart item. When its specialId differs from the selected category, the
    // new-order dialog is shown. An empty cart or an item without a specialId leaves the dialog
    // untouched, and this method never hides it.
    private fun checkCartCategory(cart: Cart) {
        val dishSpecialId = cart.items.orEmpty().firstOrNull()?.specialId
        if (dishSpecialId != null && dishSpecialId != state.specialMenuCategoryId) {
            updateNewOrderDialogVisibility(true)
        }
    }

    fun updateNewOrderDialogVisibility(value: Boolean) {
        state = state.copy(showNewOrderDialog = value)
    }

    fun updateVisibleCategory(value: String, needToScrollToActiveCategory: Boolean) {
        // Repeating the current category does nothing, so the scroll flag is only updated together
        // with a real change of category.
        if (value != state.activeCategory) {
            state = state.copy(activeCategory = value, needToScrollToActiveCategory = needToScrollToActiveCategory)
        }
    }

    // Reapplies the current filters to originalDishesList. Search, tag and cart updates call this
    // instead of reloading the menu.
    private fun updateFilteredMenuState() {
        val (menuState, categories, menuCount) = buildFilteredMenu(
            listDishResponse = state.originalDishesList
        )
        state = state.copy(
            menuState = menuState,
            categories = categories,
            prefDishesCount = menuCount
        )
    }

    fun updateSpecialMenuModel(model: SpecialMenuModel) {
        // The model is stored first, so updateState and updateMenu can see its dishSkuForScroll
        // when the category opens.
        state = state.copy(model = model)
        model.categoryIdForOpen?.let {
            updateSpecialMenuCategory(it)
            // The stored copy drops categoryIdForOpen, so the category opens once for each model
            // passed in. This runs before the menu coroutine started by updateState has loaded
            // anything.
            state = state.copy(model = model.copy(categoryIdForOpen = null))
        }
    }

    // Clears the stored delivery time when the event has no end date or it has passed. It also
    // clears it when the delivery day falls before the event's earliest orderable day. If the
    // start has passed, delay is 2 and isAfter2PM is true, the earliest day becomes today plus 3,
    // and a delivery day of today plus 2 is cleared.
    private fun checkDeliveryTime(specialMenuEventId: Int) {
        try {
            val formatter = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
            val deliveryTimeDateString = specialMenuStorage.deliveryTimeResult?.date
            deliveryTimeDateString?.let { dateString ->
                val specialMenuEvent = specialMenuStorage.specialMenuEventList
                    .find { it.id == specialMenuEventId }
                // A missing event or start date is treated as starting now, and so goes through
                // the shift below.
                var eventDateFrom = specialMenuEvent?.dataFrom ?: Date()
                val eventDateTo = specialMenuEvent?.dataTo
                val delay = specialMenuEvent?.delay ?: 0
                // isAfter2PM adds one extra day to the event's delay.
                val if2PMDelay = if (specialMenuIntervalGenerator.isAfter2PM()) 1 else 0
                if (specialMenuEvent?.dataTo == null || (eventDateTo?.before(Date()) == true)) {
                    specialMenuStorage.deliveryTimeResult = null
                }
                if (eventDateFrom.before(Date())) {
                    eventDateFrom = Date().addDays(delay + if2PMDelay)
                }
                // The stored date must match dd.MM.yyyy. Otherwise parse throws and the catch
                // below leaves the time unchanged.
                val deliveryDate = formatter.parse(dateString)
                // Formatting and reparsing the start date drops its time of day, so the comparison
                // is by calendar day only.
                val eventDateFromFormatted = formatter.format(eventDateFrom)
                if (deliveryDate?.before(formatter.parse(eventDateFromFormatted)) == true) {
                    specialMenuStorage.deliveryTimeResult = null
                }
            }
        } catch (e: Throwable) {
            // An unparsable date leaves the stored delivery time as it is
        }
    }

    // A null receiver starts from the current time and a null day count adds nothing.
    private fun Date?.addDays(days: Int?): Date {
        val calendar = Calendar.getInstance()
        this?.let {
            calendar.time = it
        }
        calendar.add(Calendar.DATE, days ?: 0)
        return calendar.time
    }

    fun updateDeliveryScreenVisibility(value: Boolean) {
        state = state.copy(showDeliverySelectionScreen = value)
    }

    // Applies a delivery type chosen by the user. It first drops a stored time that is invalid for
    // the new type's restaurant. It then stores the restaurant and type, shows a provisional
    // delivery type model, tracks the switch and runs a full updateState. The changed storage
    // values make updateState reload the menu.
    fun changeDeliveryType(deliveryType: DeliveryType) {
        val restaurant = getCurrentRestaurant(deliveryType)
        if (specialMenuStorage.deliveryTimeResult != null) {
            val intervals = generateIntervals(restaurant, deliveryType)
            val isIntervalValid = specialMenuIntervalGenerator.isIntervalValid(
                intervalsListResponse = intervals,
                deliveryTimeResult = specialMenuStorage.deliveryTimeResult
            )
            if (!isIntervalValid) {
                specialMenuStorage.deliveryTimeResult = null
            }
        }
        when (deliveryType) {
            DeliveryType.DELIVERY -> {
                // For delivery the restaurant goes to addressRestaurant, for pickup to
                // preferredRestaurant. Without a restaurant only the id is cleared and the type is
                // still stored.
                restaurant?.let {
                    specialMenuStorage.preferredRestaurantId = it.pk
                    specialMenuStorage.addressRestaurant = it
                } ?: run {
                    specialMenuStorage.preferredRestaurantId = null
                }
                specialMenuStorage.deliveryType = DeliveryType.DELIVERY
            }

            DeliveryType.PICKUP -> {
                restaurant?.let {
                    specialMenuStorage.preferredRestaurantId = it.pk
                    specialMenuStorage.preferredRestaurant = it
                } ?: run {
                    specialMenuStorage.preferredRestaurantId = null
                }
                specialMenuStorage.deliveryType = DeliveryType.PICKUP
            }

            else -> Unit
        }
        // Shown immediately while updateState runs. updateDeliveryTypeText replaces it once the
        // cart refresh finishes.
        val deliveryTypeModel = DashboardDeliveryTypeModel(deliveryType, null, null, null, false, true)
        state = state.copy(deliveryTypeModel = deliveryTypeModel)
        trackSwitchDeliveryType(deliveryType)
        updateState()
    }

    // Delivery uses the restaurant tied to the address and pickup uses the chosen restaurant. Any
    // other type has none.
    private fun getCurrentRestaurant(deliveryType: DeliveryType): Restaurant? {
        return when (deliveryType) {
            DeliveryType.DELIVERY -> specialMenuStorage.addressRestaurant
            DeliveryType.PICKUP -> specialMenuStorage.preferredRestaurant
            else -> null
        }
    }

    private fun buildSpecialMenuEventModel(specialId: Int): SpecialMenuEventModel? {
        // Returns null when the filter categories contain no entry with this id.
        val response = specialMenuCategoriesFilter.buildFilterCategories()
            .find { it.id == specialId }
            ?: return null
        return specialMenuEventMapper.map(response, specialId, 0)
    }

    private fun generateIntervals(
        restaurant: Restaurant?,
        deliveryType: DeliveryType
    ): List<IntervalResponse> {
        // Without a legacy event model no intervals exist. getDeliveryInfo then replaces the
        // stored delivery time with null.
        if (state.legacySpecialMenuEventModel == null) {
            return emptyList()
        }
        return specialMenuIntervalGenerator.generateIntervals(
            restaurant,
            state.legacySpecialMenuEventModel!!,
            deliveryType
        )
    }

    fun updateSearchFieldVisibility(value: Boolean) {
        // Analytics records only the opening of the search field.
        if (value) {
            trackSearchClick()
        }
        state = state.copy(showSearchField = value)
    }

    fun updateDishSearchString(value: String) {
        // Every keystroke refilters the already loaded menu locally.
        state = state.copy(dishSearchString = value)
        updateFilteredMenuState()
    }

    fun clearDishSearchString() {
        // With text present, this clears the text and keeps the field open. With no text, it
        // closes the search field.
        if (state.dishSearchString.isEmpty()) {
            updateSearchFieldVisibility(false)
        } else {
            updateDishSearchString("")
        }
        updateFilteredMenuState()
    }

    private fun updateChatIconVisibility() {
        state = state.copy(isNeedToShowChatIcon = profileStorage.isChatEnabled)
    }

    fun updateStickyHeaderHeight(value: Int) {
        state = state.copy(stickyHeaderHeight = value)
    }

    fun shouldAskDeliveryType() = storageService.shouldAskDeliveryType(CartType.SPECIAL)

    // Looks up the name among the currently shown filter chips and returns null when the id is not
    // among them.
    fun getSelectedDishCategory(categoryId: Int): String? {
        return try {
            state.categories.find { it.id == categoryId }?.text
        } catch (e: Throwable) {
            null
        }
    }

    fun disableZoomAnimation() {
        animationStorage.showZoomAnimation = false
    }

    fun updateHeaderImageHeight(value: Dp) {
        state = state.copy(headerImageHeight = value)
    }

    fun updateScreenHeight(value: Dp) {
        state = state.copy(screenHeight = value)
    }

    fun updateIsStickyHeaderOnTopValue(value: Boolean) {
        state = state.copy(isStickyHeaderAtTop = value)
    }

    fun updateSheetContentHeaderHeight(value: Dp) {
        state = state.copy(sheetContentHeaderHeight = value)
    }

    fun onOrderTermsClicked() {
        state = state.copy(showOrderTermsBottomSheet = true)
    }

    fun onOrderTermsBottomSheetDismissed() {
        state = state.copy(showOrderTermsBottomSheet = false)
    }

    // Adds a new cart line for the dish in the selected special category. The order time and
    // delivery parameters come from the last saved deliveryTypeInfo rather than straight from
    // storage. On success the cart is refreshed and the menu is remapped. On failure a 428
    // response's JSON "message" or, for 406, the compliment-used text is shown directly. Other
    // exceptions go to the error handler.
    fun addDishToCart(dish: Dish, categoryId: Int) {
        viewModelScope.launch {
            state = state.copy(isScreenStateLoading = true)

            val cartItem = cartItemMapper.map(
                dish = dish,
                specialId = state.specialMenuCategoryId,
                time = state.deliveryTypeInfo?.deliveryTimeResult?.dishOrderFormat()
            )
            val outcome = cartUseCase.addToCart(
                cartType = CartType.SPECIAL,
                deliveryType = state.deliveryTypeInfo?.deliveryType.toString(),
                deliveryFrom = state.deliveryTypeInfo?.preferredRestaurantId,
                cartItems = listOf(cartItem)
            )
            // Looked up before the result is handled, from the chips currently shown, for
            // analytics only.
            val category = getSelectedDishCategory(categoryId)
            when (outcome) {
                is Outcome.Ok -> {
                    trackAddToCart(dish, category)
                    updateCartStateSuspendable()
                    updateFilteredMenuState()
                }

                is Outcome.Error -> {
                    state = state.copy(isScreenStateLoading = false)
                    // A safe cast: an error that is not a DramerexExpectedError gives a null
                    // exception. That case is only tracked and shows no message.
                    val exception: Throwable? = (outcome.error as? DramerexExpectedError)?.exception
                    trackTryAddToCart(dish, category, exception = exception)
                    var errorMessage: String? = null
                    if (exception is HttpException && exception.code() == 428) {
                        // The error body can be read only once. Its text is parsed here and is not
                        // available to later handlers.
                        val text = exception.response()
                            ?.errorBody()
                            ?.string()
                        text?.let { _ ->
                            try {
                                val jObjectWrongStatus = JSONObject(text)
                                errorMessage =
                                    jObjectWrongStatus.getString(
                                        "message"
                                    )
                            } catch (e: JSONException) {
                                // No message in the body: fall back to the generic error handling
                            }
                        }
                    } else if (exception is HttpException && exception.code() == 406) {
                        errorMessage =
                            resourcesWrapper.getString(R.string.activity_dish_compliment_already_used)
                    }

                    // A message taken from the response wins, and then the generic handler is not
                    // called.
                    if (errorMessage != null) {
                        state = state.copy(error = errorMessage)
                    } else if (exception != null) {
                        errorHandler.handleError(exception)
                    }
                }
            }

            // isScreenStateLoading is reset in both branches, including after the refresh on success.
            state = state.copy(isScreenStateLoading = false)
        }
    }

    // Decrements the last cart line with this dish's sku by one. Without a loaded cart or a
    // matching line, it returns before any loading flag is set. Errors go straight to the handler
    // without analytics.
    fun removeDishItemFromCart(dish: Dish, categoryId: Int) {
        viewModelScope.launch {

            val cartItem = state.cart?.getLastCartItemBySku(dish.sku) ?: return@launch
            state = state.copy(isScreenStateLoading = true)

            val category = getSelectedDishCategory(categoryId)
            val updateCartItemResponse = UpdateCartItemResponse(
                id = cartItem.id,
                count = cartItem.count - 1,
                comment = null
            )
            val outcome = cartUseCase.updateCart(CartType.SPECIAL, updateCartItemResponse)
            when (outcome) {
                is Outcome.Ok -> {
                    trackRemoveFromCart(dish, category)
                    updateCartStateSuspendable()
                    updateFilteredMenuState()
                }

                is Outcome.Error -> {
                    val exception = (outcome.error as DramerexExpectedError).exception
                    errorHandler.handleError(exception)
                }
            }

            state = state.copy(isScreenStateLoading = false)
        }
    }

    // Increments the last cart line with this dish's sku instead of adding a new line. Without a
    // matching line nothing happens. Failure handling matches addDishToCart, including the 428 and
    // 406 messages.
    fun addDishItemToCart(dish: Dish, categoryId: Int) {
        viewModelScope.launch {

            val cartItem = state.cart?.getLastCartItemBySku(dish.sku) ?: return@launch

            state = state.copy(isScreenStateLoading = true)

            val category = getSelectedDishCategory(categoryId)
            val updateCartItemResponse = UpdateCartItemResponse(
                id = cartItem.id,
                count = cartItem.count + 1,
                comment = null
            )
            val outcome = cartUseCase.updateCart(CartType.SPECIAL, updateCartItemResponse)
            when (outcome) {
                is Outcome.Ok -> {
                    trackAddToCart(dish, category)
                    updateCartStateSuspendable()
                    updateFilteredMenuState()
                }

                is Outcome.Error -> {
                    state = state.copy(isScreenStateLoading = false)
                    val exception: Throwable? = (outcome.error as? DramerexExpectedError)?.exception
                    trackTryAddToCart(dish, category, exception = exception)
                    var errorMessage: String? = null
                    if (exception is HttpException && exception.code() == 428) {
                        val text = exception.response()
                            ?.errorBody()
                            ?.string()
                        text?.let {
                            try {
                                val jObjectWrongStatus = JSONObject(text)
                                errorMessage =
                                    jObjectWrongStatus.getString(
                                        "message"
                                    )
                            } catch (e: JSONException) {
                                // No message in the body: fall back to the generic error handling
                            }
                        }
                    } else if (exception is HttpException && exception.code() == 406) {
                        errorMessage =
                            resourcesWrapper.getString(R.string.activity_dish_compliment_already_used)
                    }

                    if (errorMessage != null) {
                        state = state.copy(error = errorMessage)
                    } else if (exception != null) {
                        errorHandler.handleError(exception)
                    }
                }
            }

            state = state.copy(isScreenStateLoading = false)
        }
    }

    fun onComplimentInRestaurantClicked(item: ActiveOrderItemModel) {
        // Items without an order response do nothing, and any open bottom sheet stays as it is.
        val complimentsBottomSheetState = complimentsOrderBottomSheetStateMapper
            .map(item.orderResponse ?: return)
        state = state.copy(complimentInRestaurantBottomSheetState = complimentsBottomSheetState)
    }

    fun onComplimentBottomSheetDismissed() {
        state = state.copy(complimentInRestaurantBottomSheetState = null)
    }

    fun onImageAverageColorChanged(colorInt: Int) {
        // The Int is treated as a packed ARGB value by Compose's Color constructor.
        state = state.copy(imageAverageColor = Color(colorInt))
    }

    fun onDishFiltersClicked() {
        trackFiltersClick()
        state = state.copy(showDishFiltersBottomSheet = true)
    }

    fun onDishFiltersDismissed() {
        state = state.copy(showDishFiltersBottomSheet = false)
    }

    // Toggles the tag. selectedFilterTagsText holds the number of selected tags as text, for
    // example "2" for two tags, or null when none remain. The visible menu is then refiltered
    // locally.
    fun onTagSelected(tag: String) {
        val newTags =
            if (state.selectedFilterTags.contains(tag)) {
                state.selectedFilterTags - tag
            } else {
                state.selectedFilterTags + tag
            }
        state = state.copy(
            selectedFilterTags = newTags,
            filterBadgeCount = newTags.takeIf { it.isNotEmpty() }?.count()?.toString()
        )
        updateFilteredMenuState()
    }

    fun onResetDishTagsClicked() {
        // Clears every tag and the counter text, then shows the unfiltered list again, still
        // narrowed by the search string.
        state = state.copy(
            selectedFilterTags = emptyList(),
            filterBadgeCount = null
        )
        updateFilteredMenuState()
    }

    fun showDeliveryPriceProgressBarIfNeeded(preCheckResponse: PreCheckResponse) {
        // The delivery price model is derived only from the given pre-check response.
        state = state.copy(deliveryPriceModel = deliveryPriceModelMapper.map(
            preCheckResponse
        ))
    }

    // category comes from the category builder for the special cart and the selected special id.
    // category2 is the displayed category name, or null.
    private fun trackAddToCart(dish: Dish, category: String?) {
        val analyticsCategory = analyticsItemCategoryStringBuilder.buildCategoryString(
            cartType = CartType.SPECIAL,
            specialMenuCategoryId = state.specialMenuCategoryId
        )
        analytics.trackAddToCart(
            dishSku = dish.sku,
            dishName = dish.name,
            category = analyticsCategory,
            category2 = category,
            price = dish.price,
            appSection = AppSection.SpecialMenu.toAnalyticValue()
        )
    }

    // error defaults to "error". errorCode is null for exceptions that are not HttpException, and
    // quantity is always 1.
    private fun trackTryAddToCart(
        dish: Dish,
        category: String?,
        error: String? = "error",
        exception: Throwable?
    ) {
        val httpCode = (exception as? HttpException)?.code()
        analytics.trackTryAddToCart(
            dishSku = dish.sku,
            dishName = dish.name,
            category = category,
            reason = error,
            errorCode = httpCode,
            price = dish.price,
            quantity = 1
        )
    }

    // Reports one unit removed, using the same list and category strings as trackAddToCart.
    private fun trackRemoveFromCart(dish: Dish, category: String?) {
        val analyticsCategory = analyticsItemCategoryStringBuilder.buildCategoryString(
            cartType = CartType.SPECIAL,
            specialMenuCategoryId = state.specialMenuCategoryId
        )
        analytics.trackRemoveFromToCart(
            dishSku = dish.sku,
            dishName = dish.name,
            category = analyticsCategory,
            category2 = category,
            price = dish.price,
            count = 1
        )
    }

    fun trackSearchClick() {
        analytics.trackOpenSearchScreen(AppSection.SpecialMenu.toAnalyticValue())
    }

    fun trackFiltersClick() {
        analytics.trackOpenFiltersBottomSheet(AppSection.SpecialMenu.toAnalyticValue())
    }

    // Delivery types other than DELIVERY and PICKUP are not tracked.
    fun trackSwitchDeliveryType(deliveryType: DeliveryType) {
        when (deliveryType) {
            DeliveryType.DELIVERY -> {
                analytics.trackSwitchToDelivery(AppSection.SpecialMenu.toAnalyticValue())
            }

            DeliveryType.PICKUP -> {
                analytics.trackSwitchToPickup(AppSection.SpecialMenu.toAnalyticValue())
            }

            else -> Unit
        }
    }
}
