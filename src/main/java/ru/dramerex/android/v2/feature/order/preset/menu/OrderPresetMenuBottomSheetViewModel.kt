/*
 * Backs a bottom sheet where the user fills a temporary order preset from a restaurant menu. All
 * UI data lives in one immutable state object that is replaced through copy. Each preset change
 * from OrderPresetsInteractor's stream is copied in, and refreshState then rebuilds the filtered
 * menu and the proceed button. moundData starts the screen: it resets state and loads tag groups,
 * then launches loadFirstState, which resolves the address and restaurant, derives the cart type
 * and fetches the menu. Preset items whose sku is missing from the loaded menu are deleted, and a
 * toast text lists them.
 */
package ru.dramerex.android.v2.feature.order.preset.menu

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.launch
import ru.dramerex.android.R
import ru.dramerex.android.core.framework.ResourcesWrapper
import ru.dramerex.android.core.storage.StorageService
import ru.dramerex.android.core.storage.auth.AnimationStorage
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.core.storage.dish.PreferredDishesStorage
import ru.dramerex.android.core.storage.refs.RefsStorage
import ru.dramerex.android.feature.address.pick.mapper.AddressStringFormatter
import ru.dramerex.android.feature.dashboard.fragment.menu.customview.recyclerview.FilterViewCategoryModel
import ru.dramerex.android.feature.dish.details.mapper.CartItemMapper
import ru.dramerex.android.feature.dish.details.mapper.PriceFormatter
import ru.dramerex.android.feature.restaurant.details.fragment.menu.service.DishResponse
import ru.dramerex.android.feature.restaurant.pick.mapper.RestaurantMapper
import ru.dramerex.android.service.dto.Address
import ru.dramerex.android.service.dto.DramerexMode
import ru.dramerex.android.service.dto.Dish
import ru.dramerex.android.service.dto.toDramerexMode
import ru.dramerex.android.v2.core.android.errorhandler.ComposeErrorHandler
import ru.dramerex.android.v2.core.android.errorhandler.ErrorListener
import ru.dramerex.android.v2.feature.dashboard.menu.mapper.MenuMapper
import ru.dramerex.android.v2.feature.dashboard.menu.mapper.MenuType
import ru.dramerex.android.v2.feature.dashboard.menu.models.MenuItem
import ru.dramerex.android.v2.service.AddressService
import ru.dramerex.android.v2.service.DishService
import ru.dramerex.android.v2.state.OrderPresetsInteractor
import ru.dramerex.android.v2.state.ProfileInteractor
import ru.dramerex.android.v2.state.TemporaryOrderPresetItem
import ru.dramerex.android.v2.state.calculateDishesCount
import ru.dramerex.android.v2.state.getLastItemBySku

/**
 * Implements ErrorListener so that errors passed to the injected ComposeErrorHandler come back
 * here through onError.
 */
class OrderPresetMenuBottomSheetViewModel @Inject constructor(
    private val errorHandler: ComposeErrorHandler,
    private val dishService: DishService,
    private val menuMapper: MenuMapper,
    private val animationStorage: AnimationStorage,
    internal val orderPresetsInteractor: OrderPresetsInteractor,
    private val preferredDishesStorage: PreferredDishesStorage,
    private val resourcesWrapper: ResourcesWrapper,
    private val priceFormatter: PriceFormatter,
    private val addressStringFormatter: AddressStringFormatter,
    private val restaurantMapper: RestaurantMapper,
    private val addressService: AddressService,
    private val storageService: StorageService,
    private val refsStorage: RefsStorage,
    private val profileInteractor: ProfileInteractor,
    private val cartItemMapper: CartItemMapper,
) : ViewModel(), ErrorListener {

    /**
     * Compose observes this holder, and each assignment publishes a new snapshot. Partial updates
     * always go through copy so that the fields they don't touch are kept.
     */
    var state by mutableStateOf(
        OrderPresetMenuBottomSheetState(),
    )

    init {
        errorHandler.setErrorListener(this)
        viewModelScope.launch {
            // Collects for the whole lifetime of viewModelScope. Changes made through the
            // interactor (increment, decrement, deletion, restaurant selection) come back through
            // this stream and trigger refreshState again.
            orderPresetsInteractor.stream().collect {
                state = state.copy(
                    preset = it.temporaryOrderPreset,
                )
                refreshState()
            }
        }
    }

    /* Error handling */

    override fun onError(message: String) {
        // The message stays in state until onErrorDialogDismissed sets it back to null.
        state = state.copy(
            error = message,
        )
    }

    fun onErrorDialogDismissed() {
        state = state.copy(
            error = null,
        )
    }

    /* Loading */

    fun updateLoading(value: Boolean) {
        state = state.copy(
            isLoading = value,
        )
    }

    /**
     * Resetting first drops restaurants, menus and tags left from a previous run. preferredDishes
     * and preset are then seeded synchronously from storage and the interactor, because
     * loadFirstState reads state.preset as soon as it starts.
     */
    fun moundData() {
        state = OrderPresetMenuBottomSheetState()
        state = state.copy(
            preferredDishes = preferredDishesStorage.getPreferredDishes(),
            preset = orderPresetsInteractor.state.temporaryOrderPreset,
        )
        // Also empties selectedFilterTags, so a fresh load always starts unfiltered.
        updateTagGroups()
        loadFirstState()
    }

    /**
     * Menu first, then button. Both read the current state, so this is called after every preset,
     * filter or search change.
     */
    internal fun refreshState() {
        updateMenuState()
        updateButtonState()
    }

    /**
     * Steps run in order: address text, pickup restaurant, delivery restaurant, cart type derived
     * from that restaurant, and finally the menu request, which depends on the cartType and
     * deliveryType written just before it.
     */
    private fun loadFirstState() {
        viewModelScope.launch {
            val selectedAddress = state.preset?.selectedAddress
            val address = state.preset?.selectedAddress?.let {
                // If the profile has no address with this id, addressString stays null and the
                // selected id is still kept.
                profileInteractor.getAddressById(it)?.let { address: Address ->
                    addressStringFormatter.format(
                        addressDto = address,
                        shouldReplaceWithAddressSummary = true,
                        needToCropAddressSummary = true,
                    )
                }
            }

            val pickupRestaurant = state.preset?.selectedPickupRestaurant?.let {
                restaurantMapper.map(it, CartType.REGULAR)
            }

            // If address is selected, but restaurant isn't, load all available restaurants at this address
            val deliveryRestaurant = if (selectedAddress != null && state.preset?.selectedDeliveryRestaurant == null) {
                // This is the only branch that asks the network for restaurants. It runs when an
                // address is chosen but no delivery restaurant is chosen yet.
                val response = addressService.getRestaurantListAtThisAddress(selectedAddress, null)
                
                // A null restaurant list becomes empty, and ids that storageService doesn't know
                // are dropped by mapNotNull.
                val restaurantIds = response.restaurants?.map { it.id } ?: emptyList()

                val restaurantsAtAddress = restaurantIds.mapNotNull {
                    storageService.getRestaurantById(it)
                }

                // Example: restaurants at the address [A regular, B isBezTarelok] give regular = A
                // and nullBasket = B. Both are kept in state so that onCartTypeChanged can switch
                // without fetching again.
                val regularRestaurant = restaurantsAtAddress.firstOrNull { !it.isBezTarelok }
                val nullBasketRestaurant = restaurantsAtAddress.firstOrNull { it.isBezTarelok }

                state = state.copy(
                    regularDeliveryRestaurant = regularRestaurant,
                    bezTarelokDeliveryRestaurant = nullBasketRestaurant,
                )

                // The choice follows the interactor's cart type, not state.cartType, because
                // moundData has just reset state.
                if (orderPresetsInteractor.state.temporaryOrderPreset.cartType == CartType.BEZ_TARELOK) {
                    nullBasketRestaurant
                } else {
                    regularRestaurant
                }
            } else if (selectedAddress != null && state.preset?.selectedDeliveryRestaurant != null) {
                state.preset?.selectedDeliveryRestaurant
            } else {
                // With no address, the pickup restaurant's restaurant is used. If neither exists,
                // the result is null.
                pickupRestaurant?.restaurant
            }

            deliveryRestaurant?.let {
                // Pushes the choice to the interactor, whose stream then emits and refreshes this
                // screen.
                orderPresetsInteractor.onDeliveryRestaurantSelected(it)
            }

            // The cart type comes only from the restaurant flag. A BEZ_TARELOK preset whose
            // address has no such restaurant ends with a null restaurant and therefore REGULAR.
            val cartType = if (deliveryRestaurant?.isBezTarelok == true) CartType.BEZ_TARELOK else CartType.REGULAR

            val deliveryType = orderPresetsInteractor.state.temporaryOrderPreset.selectedDeliveryType

            // Update orderPresetMenuBottomSheet content
            state = state.copy(
                cartType = cartType,
                screenMode = cartType.toDramerexMode(),
                deliveryType = deliveryType,
                addressStr = address,
                address = selectedAddress,
                pickupRestaurantModel = pickupRestaurant,
                preferredRestaurant = deliveryRestaurant,
            )

            loadRestaurantMenu()
        }
    }

    /**
     * The finally block always marks the menu as loaded and clears loading, even on failure, so
     * the UI leaves its loading state. Errors go through errorHandler to onError.
     */
    private suspend fun loadRestaurantMenu() {
        try {
            updateLoading(true)
            // isBezTarelok is sent as 1 only for BEZ_TARELOK, and as null otherwise.
            val response = dishService.getRestaurantMenu(
                restaurantId = state.preferredRestaurant?.pk,
                deliveryType = state.deliveryType?.toString(),
                bezTarelok = if (state.cartType == CartType.BEZ_TARELOK) 1 else null,
            )
            onRestaurantMenuLoaded(response)
        } catch (throwable: Throwable) {
            errorHandler.handleError(throwable)
        } finally {
            state = state.copy(
                isMenuLoaded = true,
                isLoading = false,
            )
        }
    }

    /**
     * Stores the raw menu as originalDishesList, the source for all later filtering. refreshState
     * then reapplies the tags and search text to it. Only the first two parts of the Triple are
     * used.
     */
    private fun onRestaurantMenuLoaded(menu: List<DishResponse>) {
        val menuState = buildMenuState(menu)
        state = state.copy(
            originalDishesList = menu,
            menuState = menuState.first,
            categories = menuState.second,
        )
        // Unavailable items are removed before refreshState, so the button count no longer
        // includes them.
        checkAndRemoveUnavailablePresetItems(menu)
        refreshState()
    }

    private fun checkAndRemoveUnavailablePresetItems(menu: List<DishResponse>) {
        val preset = state.preset
        val unavailableItems = findUnavailablePresetItems(
            menu = menu,
            presetItems = preset?.items ?: emptyList(),
        )
        if (unavailableItems.isNotEmpty()) {
            orderPresetsInteractor.deleteTemporaryPresetItems(unavailableItems)
            buildDeleteUnavailableItemToast(unavailableItems)
        }
    }

    private fun findUnavailablePresetItems(
        menu: List<DishResponse>,
        presetItems: List<TemporaryOrderPresetItem>,
    ): List<TemporaryOrderPresetItem> {
        // Matching uses the sku alone. Example: menu skus {1, 2} with preset items of sku 1 and 3
        // remove only the sku 3 item, whatever its modifiers.
        val availableSkus = menu
            .flatMap { it.dishes }
            .map { it.sku }
            .toSet()
        return presetItems.filter { !availableSkus.contains(it.sku) }
    }

    private fun buildDeleteUnavailableItemToast(presetItems: List<TemporaryOrderPresetItem>) {
        val text = buildString {
            // A heading line, then one dish name per line. An item with a null dish gives an empty
            // line.
            appendLine("Удалены недоступные блюда:")
            append(presetItems.joinToString("\n") { it.dish?.name ?: "" })
        }
        state = state.copy(
            deleteUnavailableItemToast = text,
        )
    }

    /**
     * The UI calls this after showing the toast, so the same text isn't shown twice.
     */
    fun resetDeleteUnavailableItemToast() {
        state = state.copy(deleteUnavailableItemToast = null)
    }

    private fun updateMenuState() {
        // Always starts from the unfiltered original list, so clearing a filter brings dishes
        // back.
        val dishes = getFilteredDishes(state.originalDishesList)

        val menuPair = buildMenuState(dishes)
        state = state.copy(
            menuState = menuPair.first,
            categories = menuPair.second,
        )
    }

    private fun getFilteredDishes(listDishResponse: List<DishResponse>): List<DishResponse> {
        val dishes: List<Dish> = listDishResponse
            .flatMap { it.dishes }
            .filter {
                // With no tags selected every dish passes. Otherwise a dish passes if any selected
                // tag is in its tag list and not in its excludedTag list. Example: selected
                // [vegan, hot] with tag [hot] and excludedTag [hot] fails on both tags. The name
                // filter that follows is case-insensitive, and an empty search string matches
                // everything.
                if (state.selectedFilterTags.isEmpty()) {
                    true
                } else {
                    state.selectedFilterTags.any { filter ->
                        it.tag.contains(filter) && !it.excludedTag.contains(
                            filter,
                        )
                    }
                }
            }
            .filter { it.name.contains(state.dishSearchString, ignoreCase = true) }

        // Rebuilds the categories in their original order, keeps only the dishes that passed, and
        // drops categories left empty so no blank headers appear.
        val filteredDishResponseList = mutableListOf<DishResponse>()
        listDishResponse.forEach { response ->
            val mutableDishList = response.dishes.filter { dishes.contains(it) }.toMutableList()
            if (mutableDishList.isNotEmpty()) {
                filteredDishResponseList.add(
                    DishResponse(
                        response.pk,
                        response.name,
                        mutableDishList,
                    ),
                )
            }
        }
        return filteredDishResponseList
    }

    /**
     * Every category model starts unselected in Regular mode. MenuMapper receives preset-creation
     * flags together with the current delivery type, cart type and preferred dishes.
     */
    private fun buildMenuState(dishes: List<DishResponse>): Triple<List<MenuItem>, List<FilterViewCategoryModel>, Int> {
        val categoryModels = dishes.map {
            FilterViewCategoryModel(
                id = it.pk,
                text = it.name,
                isActive = false,
                mode = DramerexMode.Regular,
            )
        }

        val menuPairItems: Triple<List<MenuItem>, List<FilterViewCategoryModel>, Int> = menuMapper.getMenuPairItems(
            dishes = dishes,
            preferredDishes = state.preferredDishes,
            categories = categoryModels,
            deliveryType = state.deliveryType,
            cartType = state.cartType,
            isCartButtonEnabled = true,
            menuType = MenuType.OrderPreset,
        )
        return menuPairItems
    }

    fun updateVisibleCategory(value: String, needToScrollToActiveCategory: Boolean) {
        // Repeating the same category is ignored, which avoids a state update and an extra scroll
        // request.
        if (value== state.activeCategory) return
        state = state.copy(
            activeCategory = value,
            needToScrollToActiveCategory = needToScrollToActiveCategory,
        )
    }

    fun disableZoomAnimation() {
        // Writes the flag into AnimationStorage, so it persists beyond this view model.
        animationStorage.showZoomAnimation = false
    }

    /**
     * Delegates to onIncrementItemCountClicked, which covers both a new item and an existing one.
     */
    fun onAddDishToPresetClicked(dish: Dish) {
        // If dish was already added to this preset, increase it's quantity
        // by one, otherwise add a new item to preset
        onIncrementItemCountClicked(dish)
    }

    fun onIncrementItemCountClicked(dish: Dish) {
        // Copies the modifiers and comment of the last item with this sku, so one tap repeats the
        // earlier configuration. With no such item, it uses empty modifiers and a null comment.
        val lastItem = state.preset?.let { it.getLastItemBySku(dish.sku) }
        orderPresetsInteractor.updateTemporaryPresetItem(
            sku = dish.sku,
            dish = dish,
            modifiers = lastItem?.modifiers ?: emptyList(),
            comment = lastItem?.comment,
            delta = 1,
        )
        // Refreshes at once. The interactor stream also emits and refreshes again.
        refreshState()
    }

    fun onDecrementItemCountClicked(dish: Dish) {
        state.preset?.let {
            val lastItem = it.getLastItemBySku(dish.sku)
            // Nothing happens when the preset has no item with this sku.
            if (lastItem != null) {
                orderPresetsInteractor.updateTemporaryPresetItem(
                    sku = lastItem.sku,
                    dish = dish,
                    modifiers = lastItem.modifiers,
                    comment = lastItem.comment,
                    delta = -1,
                )
                refreshState()
            }
        }
    }

    /**
     * The button is null, which hides it, when there is no preset or calculateDishesCount is 0. A
     * missing amount shows as an empty string. Example: 3 dishes select the plural form for 3 and
     * format 3 into it.
     */
    fun updateButtonState() {
        val preset = state.preset
        val buttonState = preset?.let {
            val dishesCount = it.calculateDishesCount()
            if (dishesCount == 0) return@let null

            val formattedAmount = it.amount?.let(priceFormatter::format) ?: ""
            val dishCountString = String.format(
                resourcesWrapper.getQuantityString(R.plurals.bottomsheet_cart_size, dishesCount),
                dishesCount,
            )
            CfmPresetProceedButtonModel(
                price = formattedAmount,
                count = dishCountString,
            )
        }

        state = state.copy(
            proceedButtonModel = buttonState,
        )
    }

    fun onCartTypeChanged(cartType: CartType) {
        // The same cart type is a no-op, which avoids a repeated menu request.
        if (state.cartType == cartType) return

        viewModelScope.launch {
            // Uses the restaurants cached by loadFirstState. They exist only after its address
            // branch ran, and other cart types map to null.
            val restaurant = when (cartType) {
                CartType.REGULAR -> state.regularDeliveryRestaurant
                CartType.BEZ_TARELOK -> state.bezTarelokDeliveryRestaurant
                else -> null
            }
            // With a null restaurant, the interactor keeps its previous restaurant, while state's
            // preferredRestaurant becomes null.
            if (restaurant != null) {
                orderPresetsInteractor.onDeliveryRestaurantSelected(restaurant)
            }

            // Update orderPresetMenuBottomSheet content
            state = state.copy(
                cartType = cartType,
                screenMode = cartType.toDramerexMode(),
                preferredRestaurant = restaurant,
            )

            // Reloads the menu, because its request depends on the new cartType.
            loadRestaurantMenu()
        }
    }

    /* Filter bottom sheet handling */

    private fun updateTagGroups() {
        state = state.copy(
            availableFilters = refsStorage.tagGroups,
            selectedFilterTags = emptyList(),
        )
    }

    fun onDishFiltersClicked() {
        state = state.copy(
            showDishFiltersBottomSheet = true,
        )
    }

    fun onDishFiltersDismissed() {
        state = state.copy(
            showDishFiltersBottomSheet = false,
        )
    }

    /**
     * Toggles the tag. Example: [a] with a gives [], and [a] with b gives [a, b]. The menu is then
     * rebuilt from the original list.
     */
    fun onTagSelected(tag: String) {
        val selected = state.selectedFilterTags
        val newSelected = if (selected.contains(tag)) {
            selected - tag
        } else {
            selected + tag
        }
        state = state.copy(
            selectedFilterTags = newSelected,
        )
        updateMenuState()
    }

    /**
     * Clears every tag and rebuilds the menu, so all dishes that match the search text return.
     */
    fun onResetDishTagsClicked() {
        state = state.copy(
            selectedFilterTags = emptyList(),
        )
        updateMenuState()
    }

    fun updateStickyHeaderHeight(value: Int) {
        state = state.copy(
            stickyHeaderHeight = value,
        )
    }

    fun onSearchFieldVisibilityChanged(value: Boolean) {
        state = state.copy(
            showDishSearchField = value,
        )
    }

    /**
     * Every keystroke refilters the original list immediately.
     */
    fun updateDishSearchString(value: String) {
        state = state.copy(
            dishSearchString = value,
        )
        updateMenuState()
    }

    fun clearDishSearchString() {
        // Closing takes two steps: the first call clears non-empty text and keeps the field open,
        // and the next call hides the field.
        if (state.dishSearchString.isEmpty()) {
            onSearchFieldVisibilityChanged(false)
        } else {
            updateDishSearchString("")
        }
    }
}
