/*
 * Drives the profile compliments screen by loading the profile, dish selections, compliment dishes
 * and the compliment cart, then folding them into one Compose-observed ComplimentsScreenState that
 * is replaced via copy on every change. updateState runs the full load in a fixed order inside
 * viewModelScope and then starts a loop that re-fetches active and unpaid orders every 30 seconds.
 * Orders produce orderedComplimentIds, a map from compliment id to order status, which decides
 * badges, whether a compliment counts as active, and which grid it lands in. The remaining public
 * methods are UI callbacks that flip bottom-sheet flags or set navigation models that the screen
 * clears again through the reset methods.
 */
package ru.dramerex.android.v2.feature.profile.compliments

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.dramerex.android.core.analytics.AppSection
import ru.dramerex.android.core.storage.StorageService
import ru.dramerex.android.core.storage.address.AddressStorage
import ru.dramerex.android.core.storage.auth.AnimationStorage
import ru.dramerex.android.core.storage.auth.ProfileStorage
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.feature.cart.di.CartTypeModel
import ru.dramerex.android.feature.dish.details.dialog.DishDetailsModel
import ru.dramerex.android.feature.dish.details.dialog.DishObjectProvider
import ru.dramerex.android.feature.order.details.activity.OrderDetailModel
import ru.dramerex.android.feature.orderpayment.di.OrderPaymentModel
import ru.dramerex.android.feature.restaurant.details.fragment.menu.mapper.DishResponseMapper
import ru.dramerex.android.feature.restaurant.details.fragment.menu.recyclerview.item.ComplimentBadgeType
import ru.dramerex.android.feature.restaurant.details.fragment.menu.recyclerview.item.DishItemModel
import ru.dramerex.android.service.dto.Compliment
import ru.dramerex.android.service.dto.Dish
import ru.dramerex.android.service.dto.calculateLastCartItemBySkuCount
import ru.dramerex.android.service.dto.getComplimentStatus
import ru.dramerex.android.service.dto.getLastCartItemBySku
import ru.dramerex.android.service.dto.order.create.OrderResponse
import ru.dramerex.android.v2.core.analytics.AnalyticsActions
import ru.dramerex.android.v2.core.analytics.AnalyticsItemCategoryStringBuilder
import ru.dramerex.android.v2.core.android.errorhandler.ComposeErrorHandler
import ru.dramerex.android.v2.core.android.errorhandler.ErrorListener
import ru.dramerex.android.v2.core.state.Outcome
import ru.dramerex.android.v2.feature.dashboard.menu.models.MenuItem
import ru.dramerex.android.v2.feature.dashboard.menu.usecase.CartUseCase
import ru.dramerex.android.v2.feature.order.OrderStatus
import ru.dramerex.android.v2.feature.profile.compliments.order.ComplimentsBottomSheetState
import ru.dramerex.android.v2.feature.profile.compliments.order.ComplimentsOrderBottomSheetStateMapper
import ru.dramerex.android.v2.service.DishService
import ru.dramerex.android.v2.service.OrderService
import ru.dramerex.android.v2.service.RefsService
import ru.dramerex.android.v2.state.ProfileInteractor

/**
 * Registers itself as the ErrorListener of its own errorHandler, so errors passed to handleError
 * below can come back through onError into state.error.
 */
class ComplimentsViewModel
@Inject
constructor(
    internal val errorHandler: ComposeErrorHandler,
    private val profileStorage: ProfileStorage,
    private val profileInteractor: ProfileInteractor,
    internal val cartUseCase: CartUseCase,
    private val refsService: RefsService,
    private val dishMapper: DishResponseMapper,
    private val dishService: DishService,
    private val storageService: StorageService,
    private val orderStateMapper: ComplimentsOrderBottomSheetStateMapper,
    private val animationStorage: AnimationStorage,
    private val addressStorage: AddressStorage,
    private val orderService: OrderService,
    private val analyticsItemCategoryStringBuilder: AnalyticsItemCategoryStringBuilder,
    private val analytics: AnalyticsActions,
) : ViewModel(),
    ErrorListener {
    // Kotlin runs init blocks and property initializers in declaration order, so this runs before
    // the state property below is initialized.
    init {
        errorHandler.setErrorListener(this)
    }

    // Backed by Compose snapshot state, so each whole-object replacement triggers recomposition.
    // Every mutation reads the latest value and writes a new copy. viewModelScope runs on the main
    // dispatcher, so these read-copy-write steps do not interleave across threads.
    var state by mutableStateOf(ComplimentsScreenState())

    // A non-null message is what marks the error dialog as visible; hideErrorDialog sets it back
    // to null.
    override fun onError(message: String) {
        state = state.copy(error = message)
    }

    fun hideErrorDialog() {
        state = state.copy(error = null)
    }

    // Once assigned, it is never reset to null, so later updateState calls never start a second
    // polling loop.
    private var pollingActiveOrdersJob: Job? = null

    // Full screen reload, run sequentially in one coroutine. The order matters: orders come first
    // so orderedComplimentIds exists before compliments are classified. The profile must be in
    // state before buildComplimentDishesMap reads its compliments. Dish selections and the dish
    // map must be loaded before updateComplimentItems maps them. The compliment cart must be
    // fetched before showCartIfNeeded checks its items. loading stays true across all of these
    // steps.
    fun updateState() {
        viewModelScope.launch {
            state = state.copy(isLoading = true)
            updateOrders()
            updateStateFromStorage()
            getDishSelection()
            getComplimentCart()
            buildComplimentDishesMap()
            updateComplimentItems()
            showCartIfNeeded()
            state = state.copy(isLoading = false)
            // Polling starts only after the first completed load.
            if (pollingActiveOrdersJob == null) {
                pollingActiveOrdersJob = pollingActiveOrders()
                pollingActiveOrdersJob?.start()
            }
        }
    }

    // Copies the cached profile synchronously with no network call. A network refresh happens only
    // in updateProfile, after polling sees a change in ordered compliments.
    private fun updateStateFromStorage() {
        state = state.copy(
            profile = profileStorage.profile,
        )
    }

    // On failure, the previous dishSelection stays in state and the error goes to errorHandler.
    private suspend fun getDishSelection() {
        runCatching { refsService.getDishSelection() }.onSuccess {
            state = state.copy(dishSelection = it)
        }
            .onFailure {
                errorHandler.handleError(it)
            }
    }

    // Builds complimentDishes, which maps each compliment id to the Dish fetched for that
    // compliment's sku. Only type 1 compliments with a sku take part. Skus are de-duplicated
    // before the request, so two compliments sharing sku 42 cause one lookup of 42, yet both
    // compliment ids get that Dish in the result.
    private suspend fun buildComplimentDishesMap() {
        val compliments = state.profile?.loyaltyData?.compliments.orEmpty()
        val complimentIds =
            compliments
                .filter { it.type == 1 && it.sku != null }
                .distinctBy { it.sku }
                .map { it.sku!! }

        // A non-successful response silently yields no dishes, while a thrown exception is also
        // reported to errorHandler. Either way the map built below is empty and replaces the
        // previous one in state.
        val dishes =
            try {
                val response = dishService.getDishes(complimentIds)
                if (response.isSuccessful) {
                    response.body().orEmpty()
                } else {
                    emptyList()
                }
            } catch (t: Throwable) {
                errorHandler.handleError(t)
                emptyList()
            }

        // The dish sku is turned into text so it can be matched against compliment skus, which are
        // turned into text the same way below.
        val dishMap = dishes.associateBy { it.sku.toString() }

        val result = mutableMapOf<Int, Dish>()

        // A compliment whose sku returned no dish is left out of the map, so it appears in neither
        // grid.
        for (compliment in compliments) {
            if (compliment.type == 1 && compliment.sku != null) {
                dishMap[compliment.sku.toString()]?.let { dish ->
                    result[compliment.id] = dish
                }
            }
        }

        state = state.copy(complimentDishes = result)
    }

    // Splits the profile's compliments into two lists and publishes them as grids.
    // alreadyClaimedDishes collects the compliments that isComplimentActive accepts and feeds
    // availableComplimentDishes and its grid. availableDishes collects the rest and feeds
    // availableComplimentDishesGridAlreadyOrdered.
    internal fun updateComplimentItems() {
        val alreadyClaimedDishes = mutableListOf<DishItemModel>()
        val availableDishes = mutableListOf<DishItemModel>()

        try {
            // Type 1 compliments map to one concrete dish through complimentDishes. Type 2
            // compliments map to an entry of state.dishSelection, matched by dishSelectionId
            // against pk.
            val compliments = state.profile?.loyaltyData?.compliments ?: emptyList()

            for (i in compliments) {
                if (i.type == 1) {
                    if (isComplimentActive(i)) {
                        if (i.sku != null) {
                            // Picks the cart that is checked first for counts. The compliment cart
                            // is always the fallback.
                            val cartType = if (i.isBezTarelok) CartType.BEZ_TARELOK else CartType.REGULAR
                            val dish = state.complimentDishes[i.id]
                            dish?.let { dish ->
                                val complimentBadgeType =
                                    when {
                                        i.id in state.orderedComplimentIds -> ComplimentBadgeType.Current
                                        i.isBezTarelok -> ComplimentBadgeType.BezTarelok
                                        else -> null
                                    }

                                // Counts units of this dish in the carts for this compliment id.
                                // The sequence is lazy, so the compliment cart is read only when
                                // the first cart yields no positive count. For example, 0 in
                                // REGULAR and 2 in COMPLIMENT_IN_RESTAURANT gives 2. Compliments
                                // already in an order get null instead of a count. A sku that
                                // toInt cannot parse throws here, which ends the loop through the
                                // catch below.
                                val complimentSelectedCount = if (complimentBadgeType != ComplimentBadgeType.Current) {
                                    listOf(
                                        cartType,
                                        CartType.COMPLIMENT_IN_RESTAURANT,
                                    ).asSequence()
                                        .mapNotNull { cartUseCase.getCartFromStorage(it) }
                                        .map { cart ->
                                            cart.calculateLastCartItemBySkuCount(
                                                sku = i.sku!!.toInt(),
                                                complimentId = i.id,
                                            )
                                        }
                                        .firstOrNull { it > 0 }
                                        ?: 0
                                } else {
                                    null
                                }
                                // Active type 1 items carry cost, id, status, badge and selected
                                // count. The delivery type is left null.
                                val mappedCompliment =
                                    dishMapper.map(
                                        dish = dish,
                                        complimentPrice = i.cost,
                                        complimentId = i.id,
                                        complimentStatus = i.getComplimentStatus(),
                                        complimentType = 1,
                                        complimentBadgeType = complimentBadgeType,
                                        deliveryType = null,
                                        countInCart = complimentSelectedCount,
                                    )
                                alreadyClaimedDishes.add(
                                    mappedCompliment,
                                )
                            }
                        }
                    } else {
                        // Inactive type 1 items are mapped without cost, id or badge, using the
                        // stored delivery type of the regular cart.
                        if (i.sku != null) {
                            state.complimentDishes[i.id]?.let { dish ->
                                availableDishes.add(
                                    dishMapper.map(
                                        dish,
                                        complimentSubtitle = null,
                                        complimentStatus = i.getComplimentStatus(),
                                        complimentType = 1,
                                        deliveryType = storageService.getDeliveryType(CartType.REGULAR),
                                    ),
                                )
                            }
                        }
                    }
                }
                // A compliment has a single type, so at most one of the type 1 and type 2 branches
                // applies to it.
                if (i.type == 2) {
                    if (isComplimentActive(i)) {
                        // Active type 2 entries get a fixed subtitle and are marked used.
                        // They are added even when the selection has no dishes, but skipped when
                        // no selection matches.
                        val dishSelection = state.dishSelection.find { dishSelection -> dishSelection.pk == i.dishSelectionId }
                        dishSelection?.let {
                            alreadyClaimedDishes.add(
                                dishMapper.mapComplimentType2(
                                    dishSelection = dishSelection,
                                    subtitle = "Выбрать",
                                    complimentId = i.id,
                                    complimentPrice = i.cost,
                                    complimentBadgeType =
                                        when {
                                            i.id in state.orderedComplimentIds -> ComplimentBadgeType.Current
                                            i.isBezTarelok -> ComplimentBadgeType.BezTarelok
                                            else -> null
                                        },
                                    isUsed = true,
                                ),
                            )
                        }
                    } else {
                        // Inactive type 2 entries appear only when the selection exists and has at
                        // least one dish. They are not used and carry their status.
                        val dishSelection = state.dishSelection.find { dishSelection -> dishSelection.pk == i.dishSelectionId }
                        if (dishSelection != null && dishSelection.dish.isNotEmpty()) {
                            availableDishes.add(
                                dishMapper.mapComplimentType2(
                                    dishSelection = dishSelection,
                                    subtitle = "",
                                    complimentId = i.id,
                                    complimentPrice = i.cost,
                                    complimentStatus = i.getComplimentStatus(),
                                    isUsed = false,
                                ),
                            )
                        }
                    }
                }
            }
        } catch (t: Throwable) {
            // Any failure stops the loop. The items built so far are kept and still published by
            // the finally block.
            t.printStackTrace()
        } finally {
            // Runs whether or not the loop failed. It first rebuilds the open type 2 panel, then
            // publishes the lists.
            updateComplimentTypeTwoItems()
            // Active items are reordered so those already in an order come first.
            // sortedByDescending on a boolean puts true before false and, being stable, keeps the
            // original order within each group. Each grid row pairs two items, so 5 items give
            // rows (1,2), (3,4) and (5,null). noCompliments is true only when no active item was
            // built.
            state =
                state.copy(
                    availableComplimentDishes = alreadyClaimedDishes,
                    availableCompliments =
                        alreadyClaimedDishes
                            .sortedByDescending { it.complimentId in state.orderedComplimentIds }
                            .chunked(2)
                            .map { menuItem ->
                                MenuItem.DishPairItem(
                                    categoryId = -1,
                                    firstItem = menuItem.first(),
                                    secondItem = menuItem.getOrNull(1),
                                )
                            },
                    usedCompliments =
                        availableDishes
                            .chunked(2)
                            .map { menuItem ->
                                MenuItem.DishPairItem(
                                    categoryId = -1,
                                    firstItem = menuItem.first(),
                                    secondItem = menuItem.getOrNull(1),
                                )
                            },
                    showEmptyForm = alreadyClaimedDishes.isEmpty(),
                )
        }
    }

    // An ordered compliment stays active while its order is not finished, even if the profile
    // already marks it inactive. An unordered one follows its own active flag. For example, active
    // false with an unfinished order gives true, while active false with a finished order gives
    // false.
    private fun isComplimentActive(i: Compliment): Boolean {
        val currentOrderState = state.orderedComplimentIds[i.id]
        return if (currentOrderState == null) {
            i.active
        } else {
            i.active || !currentOrderState.isFinished()
        }
    }

    // Rebuilds the open type 2 panel so its counts and badges follow the latest carts and orders.
    // It does nothing unless the panel is shown and a compliment is selected. It also does nothing
    // when profileStorage no longer has that compliment. Compliments come from profileStorage
    // here, not from state.profile. Unlike updateComplimentItems, BezTarelok takes precedence over
    // Current here.
    private fun updateComplimentTypeTwoItems() {
        if (state.showComplimentTypeTwoItems) {
            state.selectedComplimentTypeTwoId?.let { selectedComplimentId ->
                val compliments = profileStorage.profile?.loyaltyData?.compliments ?: return
                val compliment =
                    compliments.find { it.id == selectedComplimentId } ?: return
                onComplimentTypeTwoClicked(
                    complimentId = selectedComplimentId,
                    complimentCost = compliment.cost,
                    complimentBadgeType =
                        when {
                            compliment.isBezTarelok -> ComplimentBadgeType.BezTarelok
                            compliment.id in state.orderedComplimentIds -> ComplimentBadgeType.Current
                            else -> null
                        },
                )
            }
        }
    }

    // Opens dish details. isComplimentInCart is true when the stored compliment cart holds an item
    // with this sku and compliment id. Any error while reading that cart counts as not in cart.
    // BEZ_TARELOK also raises the add-to-cart sheet and narrows filteredRestaurants to
    // isBezTarelok restaurants, while other cart types narrow it to the rest.
    fun showDishDetails(
        dish: Dish,
        complimentId: Int?,
        complimentPrice: Int?,
        cartType: CartType,
        isAddCompliment: Boolean,
    ) {
        val existingComplimentDishModel =
            try {
                val complimentCart = cartUseCase.getCartFromStorage(CartType.COMPLIMENT_IN_RESTAURANT)
                complimentCart?.let {
                    complimentCart.getLastCartItemBySku(
                        sku = dish.sku,
                        complimentId = complimentId,
                    )
                }
            } catch (ignored: Throwable) {
                null
            }
        state =
            state.copy(
                dishDetailModel =
                    DishDetailsModel(
                        dishProvider = DishObjectProvider(dish = dish),
                        areActionsVisible = true,
                        cartTypeModel = CartTypeModel(cartType),
                        complimentId = complimentId,
                        complimentPrice = complimentPrice,
                        isAddedCompliment = isAddCompliment,
                        isInComplimentCart = existingComplimentDishModel != null,
                        appSection = AppSection.Compliments,
                    ),
                showAddToCartBottomSheet = cartType == CartType.BEZ_TARELOK,
            )
        updateFilteredRestaurant(cartType == CartType.BEZ_TARELOK)
    }

    // Keeps restaurants whose isBezTarelok equals the flag, so false keeps only non-BezTarelok
    // restaurants. Restaurants without a pk are dropped.
    private fun updateFilteredRestaurant(onlyBezTarelok: Boolean) {
        val filteredRestaurants =
            addressStorage.restaurantsList
                .filter { restaurant ->
                    restaurant.isBezTarelok == onlyBezTarelok
                }
                .mapNotNull { restaurant -> restaurant.pk }
        state =
            state.copy(
                filteredRestaurant = filteredRestaurants,
            )
    }

    fun resetDishDetails() {
        state =
            state.copy(
                dishDetailModel = null,
            )
    }

    // Opens the panel for a type 2 compliment, turning each dish of its selection into a grid item
    // carrying the count already in carts. It returns with no change if complimentId is null, the
    // profile lacks that compliment, or the selection is not found. Counting matches
    // updateComplimentItems: the BezTarelok or regular cart first, then the compliment cart; the
    // first positive count wins, otherwise 0.
    fun onComplimentTypeTwoClicked(
        complimentId: Int?,
        complimentCost: Int?,
        complimentBadgeType: ComplimentBadgeType?,
    ) {
        val compliments = profileStorage.profile?.loyaltyData?.compliments ?: return
        val compliment =
            compliments.find {
                complimentId != null && it.id == complimentId
            }
                ?: return
        val dishSelection = state.dishSelection.find { it.pk == compliment.dishSelectionId }
        val cartTypes =
            listOf(
                if (compliment.isBezTarelok) CartType.BEZ_TARELOK else CartType.REGULAR,
                CartType.COMPLIMENT_IN_RESTAURANT,
            )
        dishSelection?.dish?.let { dishes ->
            val availableDishes =
                dishes.map { dish ->
                    val addedCount = cartTypes.asSequence()
                        .mapNotNull { cartUseCase.getCartFromStorage(it) }
                        .map { cart ->
                            cart.calculateLastCartItemBySkuCount(
                                sku = dish.sku,
                                complimentId = compliment.id,
                            )
                        }
                        .firstOrNull { it > 0 }
                        ?: 0
                    dishMapper.map(
                        dish = dish,
                        complimentId = complimentId,
                        complimentPrice = complimentCost,
                        complimentType = 1,
                        complimentBadgeType = complimentBadgeType,
                        deliveryType = null,
                        countInCart = addedCount,
                    )
                }.chunked(2)
                    .map { menuItem ->
                        MenuItem.DishPairItem(
                            categoryId = -1,
                            firstItem = menuItem.first(),
                            secondItem = menuItem.getOrNull(1),
                        )
                    }
            // Stores the selected id and price so updateComplimentTypeTwoItems can rebuild this
            // panel later from state alone.
            state =
                state.copy(
                    selectedComplimentTypeTwoItems = availableDishes,
                    showComplimentTypeTwoItems = true,
                    selectedComplimentTypeTwoTitle = dishSelection.name,
                    selectedComplimentTypeTwoId = complimentId,
                    selectedComplimentTypeTwoPrice = complimentCost,
                )
        }
    }

    // Clears every panel field together. Setting selectedComplimentTypeTwoId to null also stops
    // updateComplimentTypeTwoItems from reopening the panel.
    fun hideComplimentTypeTwoItems() {
        state =
            state.copy(
                selectedComplimentTypeTwoItems = emptyList(),
                showComplimentTypeTwoItems = false,
                selectedComplimentTypeTwoTitle = "",
                selectedComplimentTypeTwoId = null,
                selectedComplimentTypeTwoPrice = null,
            )
    }

    // If the add-to-cart sheet is not shown (the last dish details were not for BEZ_TARELOK), the
    // user must first pick a restaurant. Otherwise the cart sheet opens at once, and the
    // add-compliment sheet and type 2 panel close.
    fun onOnTableComplimentSelected() {
        if (!state.showAddToCartBottomSheet) {
            state =
                state.copy(
                    showPickRestaurantBottomSheet = true,
                )
        } else {
            state =
                state.copy(
                    showCartBottomSheet = true,
                    showAddToCartBottomSheet = false,
                )
            hideComplimentTypeTwoItems()
        }
    }

    fun onPickRestaurantBottomSheetDismissed() {
        state =
            state.copy(
                showPickRestaurantBottomSheet = false,
            )
    }

    // Ends the restaurant-picking step by closing the panel and the picker and opening the cart
    // sheet.
    fun onRestaurantSelected() {
        hideComplimentTypeTwoItems()
        state =
            state.copy(
                showPickRestaurantBottomSheet = false,
                showCartBottomSheet = true,
            )
    }

    fun showCartBottomSheet() {
        state = state.copy(showCartBottomSheet = true)
    }

    // Starts a refresh of orders and items before hiding the cart. The refresh runs in a launched
    // coroutine, so it can finish after the sheet is already hidden.
    fun onCartBottomSheetDismissed() {
        onCartStateChanged()
        state = state.copy(showCartBottomSheet = false)
    }

    // Goes back from the add-compliment sheet to the cart sheet instead of closing both.
    fun onAddToCartBottomSheetDismissed() {
        state =
            state.copy(
                showCartBottomSheet = true,
                showAddToCartBottomSheet = false,
            )
    }

    fun onAddComplimentClicked() {
        state = state.copy(showCartBottomSheet = false, showAddToCartBottomSheet = true)
    }

    // Builds the list offered for adding to the compliment cart. If the cart's delivery restaurant
    // is BezTarelok, only BezTarelok-badged items qualify; otherwise only unbadged ones do, so
    // Current items are never offered. Items whose compliment id is already in the cart are
    // dropped, and the badge is cleared before the items are paired into rows. With no stored
    // cart, the unbadged branch applies and nothing is excluded.
    fun buildComplimentsForAdd() {
        val complimentCart = cartUseCase.getCartFromStorage(CartType.COMPLIMENT_IN_RESTAURANT)
        val hasBezTarelokItems = complimentCart?.deliveryFrom?.isBezTarelok == true
        val existingComplimentIds = complimentCart?.items.orEmpty().mapNotNull { it.complimentId }
        val complimentDishes =
            if (hasBezTarelokItems) {
                state.availableComplimentDishes.filter { it.complimentBadgeType == ComplimentBadgeType.BezTarelok }
            } else {
                state.availableComplimentDishes.filter { it.complimentBadgeType == null }
            }.filter { !existingComplimentIds.contains(it.complimentId) }
                .map { it.copy(complimentBadgeType = null) }
                .chunked(2)
                .map { menuItem ->
                    MenuItem.DishPairItem(
                        categoryId = -1,
                        firstItem = menuItem.first(),
                        secondItem = menuItem.getOrNull(1),
                    )
                }
        state =
            state.copy(
                availableComplimentsForAdd = complimentDishes,
            )
    }

    // Stores false as the zoom animation flag in AnimationStorage.
    fun disableZoomAnimation() {
        animationStorage.showZoomAnimation = false
    }

    // Replaces the cart sheet with the payment sheet showing the given order state, then refreshes
    // the orders and items.
    fun onOrderCreated(orderState: ComplimentsBottomSheetState) {
        viewModelScope.launch {
            state =
                state.copy(
                    showCartBottomSheet = false,
                    showOrderBottomSheet = true,
                    orderState = orderState,
                )
            updateCartStateSuspendable()
        }
    }

    fun hideOrderBottomSheet() {
        state =
            state.copy(
                showOrderBottomSheet = false,
                orderState = null,
            )
    }

    // Launches the refresh so that non-suspending UI callbacks such as onCartBottomSheetDismissed
    // can trigger it.
    fun onCartStateChanged() {
        viewModelScope.launch {
            updateCartStateSuspendable()
        }
    }

    // updateOrders passes needToUpdateCompliments false, so neither the profile nor the dish map
    // is fetched again. Only the classification is redone against the new orderedComplimentIds.
    private suspend fun updateCartStateSuspendable() {
        updateOrders()
        updateComplimentItems()
        updateComplimentTypeTwoItems()
    }

    // Fetches the compliment cart into state first, then requests the regular and BezTarelok carts
    // without keeping their results in state.
    fun updateCarts() {
        viewModelScope.launch {
            getComplimentCart()
            updateOtherCarts()
        }
    }

    // On error the cart is cleared and complimentsInCart becomes 0. On success complimentsInCart
    // is the number of cart items, not the sum of quantities, and it is 0 when items is null.
    private suspend fun getComplimentCart() {
        val complimentCart = cartUseCase.getCart(CartType.COMPLIMENT_IN_RESTAURANT)
        when (complimentCart) {
            is Outcome.Ok ->
                state =
                    state.copy(
                        complimentsCart = complimentCart.value,
                        complimentsInCart = complimentCart.value.items?.size ?: 0,
                    )
            is Outcome.Error -> {
                state =
                    state.copy(
                        complimentsCart = null,
                        complimentsInCart = 0,
                    )
            }
        }
    }

    private suspend fun updateOtherCarts() {
        cartUseCase.getCart(CartType.REGULAR)
        cartUseCase.getCart(CartType.BEZ_TARELOK)
    }

    // Reads the stored compliment cart with no network call. If none is stored, complimentsInCart
    // is left unchanged.
    internal fun updateCartButtonStateFromStorage() {
        val complimentCart =
            cartUseCase.getCartFromStorage(CartType.COMPLIMENT_IN_RESTAURANT) ?: return
        state =
            state.copy(
                complimentsInCart = complimentCart.items?.size ?: 0,
            )
    }

    // Maps each compliment id found in the given orders to that order's fulfillment status. If two
    // orders hold the same compliment id, the later order in the list wins. Callers put active
    // orders before unpaid ones, so the status from an unpaid order overrides.
    private fun getComplimentIds(activeOrders: List<OrderResponse>): Map<Int, OrderStatus> {
        val complimentIds = mutableMapOf<Int, OrderStatus>()
        activeOrders.forEach { order ->
            order.items.forEach { item ->
                if (item.complimentId != null) {
                    order.fulfillmentStatus?.let { complimentIds[item.complimentId!!] = it }
                }
            }
        }
        return complimentIds
    }

    // Re-checks active and unpaid orders every 30 seconds
    private fun pollingActiveOrders(): Job {
        // The first active-orders fetch happens before the loop and each later one after the
        // delay, so every pass works on freshly fetched data. The loop ends only when
        // viewModelScope is cancelled, which delay observes. needToUpdateCompliments is true here,
        // so a change in ordered compliments also refreshes the profile and rebuilds the dish map
        // and items.
        return viewModelScope.launch {
            var activeOrdersResponse = getActiveOrders()
            while (true) {
                val unpaidOrdersResponse = getUnpaidOrders()
                val ordersResponse = activeOrdersResponse + unpaidOrdersResponse
                state = state.copy(activeOrders = ordersResponse)
                checkComplimentInOrders(ordersResponse, needToUpdateCompliments = true)
                delay(30 * 1000)
                activeOrdersResponse = getActiveOrders()
            }
        }
    }

    // Any failure yields an empty list, so an unreachable server looks the same as having no
    // active orders.
    private suspend fun getActiveOrders(): List<OrderResponse> {
        return runCatching {
            orderService.getActiveOrders()
        }.fold(
            onSuccess = {
                it.results
            },
            onFailure = {
                emptyList()
            },
        )
    }

    private suspend fun getUnpaidOrders(): List<OrderResponse> {
        return runCatching {
            orderService.getUnpaidOrders()
        }.fold(
            onSuccess = {
                it.results
            },
            onFailure = {
                emptyList()
            },
        )
    }

    // Stores the combined orders, which onCurrentComplimentClicked searches later. It also updates
    // orderedComplimentIds without fetching the profile again.
    private suspend fun updateOrders() {
        val activeOrdersResponse = getActiveOrders()
        val unpaidOrdersResponse = getUnpaidOrders()
        val ordersResponse = activeOrdersResponse + unpaidOrdersResponse
        state =
            state.copy(
                activeOrders = ordersResponse,
            )
        checkComplimentInOrders(ordersResponse, needToUpdateCompliments = false)
    }

    // Writes state only when the compliment-to-status map differs from the current one, so an
    // unchanged poll causes no recomposition and no profile request. Map equality compares both
    // keys and statuses, so a status change for the same compliment counts as a change. An empty
    // order list, including one caused by failed fetches, clears orderedComplimentIds. Exceptions
    // anywhere inside are swallowed by runCatching.
    private suspend fun checkComplimentInOrders(
        ordersResponse: List<OrderResponse>,
        needToUpdateCompliments: Boolean,
    ) {
        runCatching {
            val complimentIds = getComplimentIds(ordersResponse)
            if (complimentIds != state.orderedComplimentIds) {
                state =
                    state.copy(
                        orderedComplimentIds = complimentIds,
                    )
                if (needToUpdateCompliments) {
                    updateProfile()
                    buildComplimentDishesMap()
                    updateComplimentItems()
                }
            }
        }
    }

    // On error the old profile stays in state.
    private suspend fun updateProfile() {
        when (val user = profileInteractor.updateProfile()) {
            is Outcome.Ok ->
                state =
                    state.copy(
                        profile = user.value,
                    )
            is Outcome.Error -> Unit
        }
    }

    // Handles a tap on an item by finding the last order in activeOrders that contains its
    // compliment id. If isPaid is exactly false, it opens payment for that order. Otherwise
    // compliment-in-restaurant orders open the payment sheet with state mapped from the order, and
    // other order types open order details. Nothing happens when no order matches.
    fun onCurrentComplimentClicked(
        itemModel: DishItemModel,
    ) {
        val orderResponse =
            state.activeOrders.lastOrNull { order ->
                order.items.any { it.complimentId == itemModel.complimentId }
            }
        if (orderResponse != null) {
            if (orderResponse.isPaid == false) {
                state =
                    state.copy(
                        orderPaymentModel = OrderPaymentModel(orderResponse.pk),
                    )
            } else {
                if (orderResponse.orderType == CartType.COMPLIMENT_IN_RESTAURANT) {
                    state =
                        state.copy(
                            showOrderBottomSheet = true,
                            orderState = orderStateMapper.map(orderResponse),
                        )
                } else {
                    state =
                        state.copy(
                            orderDetailsScreenModel = OrderDetailModel(orderResponse.pk.toString(), null),
                        )
                }
            }
        }
    }

    fun resetOrderDetailsScreenModel() {
        state = state.copy(orderDetailsScreenModel = null)
    }

    fun resetOrderPaymentModel() {
        state = state.copy(orderPaymentModel = null)
    }

    // The flag is consumed by showCartIfNeeded during the next updateState.
    fun updateForceCartShowing(value: Boolean) {
        state = state.copy(forceShowCart = value)
    }

    // Opens the cart sheet only when forced and the compliment cart has items, and clears the flag
    // so later reloads do not reopen it. With an empty or missing cart the flag stays set for the
    // next load.
    private fun showCartIfNeeded() {
        if (state.forceShowCart && !state.complimentsCart?.items.isNullOrEmpty()) {
            state =
                state.copy(
                    forceShowCart = false,
                    showCartBottomSheet = true,
                )
        }
    }

    // Delegates to removeDishItemFromCartSuspend in a coroutine, called on this view model.
    fun removeDishItemFromCart(dishItemModel: DishItemModel) {
        viewModelScope.launch {
            removeDishItemFromCartSuspend(dishItemModel)
        }
    }

    // Reports one removed unit of the dish, with the category string built from the cart type.
    internal fun trackRemoveFromCart(
        dish: Dish,
        cartType: CartType,
    ) {
        val category = analyticsItemCategoryStringBuilder.buildCategoryString(cartType)
        analytics.trackRemoveFromToCart(
            dishSku = dish.sku,
            dishName = dish.name,
            category = category,
            category2 = null,
            price = dish.price,
            count = 1,
        )
    }
}
