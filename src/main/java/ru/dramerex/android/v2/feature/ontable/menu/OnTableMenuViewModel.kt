/*
 * Drives the dine-in menu screen and keeps all of its data in one Compose-observed state object
 * that is rebuilt from storages, the dish service and the cart and pre-check use cases.
 * updateScreenState first copies the table restaurant from address storage. It then loads the
 * table cart with its pre-check and the menu with preferred dishes and tag groups side by side;
 * the menu request needs the restaurant pk, so the restaurant step must run first. Cart edits call
 * the use case, send analytics and, on success, refresh the pre-check and the filtered menu. HTTP
 * 428 and 406 errors become dialog messages, and other errors go to the shared error handler,
 * which reports back through onError. Tag filter changes rebuild the menu from the last fetched
 * dish list without a new request.
 */
package ru.dramerex.android.v2.feature.ontable.menu

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import javax.inject.Inject

import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject

import retrofit2.HttpException

import ru.dramerex.android.R
import ru.dramerex.android.core.analytics.AppSection
import ru.dramerex.android.core.auth.TokenStorage
import ru.dramerex.android.core.framework.ResourcesWrapper
import ru.dramerex.android.core.storage.address.AddressStorage
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.core.storage.auth.AnimationStorage
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.core.storage.dish.PreferredDishesStorage
import ru.dramerex.android.core.storage.refs.RefsStorage
import ru.dramerex.android.feature.cart.service.dto.UpdateCartItemResponse
import ru.dramerex.android.feature.dashboard.fragment.menu.customview.recyclerview.FilterViewCategoryModel
import ru.dramerex.android.feature.dashboard.fragment.menu.mapper.DashboardMenuCartStateMapper
import ru.dramerex.android.feature.dish.details.mapper.CartItemMapper
import ru.dramerex.android.feature.restaurant.details.fragment.menu.service.DishResponse
import ru.dramerex.android.feature.restaurant.pick.mapper.RestaurantPhotoUrlMapper
import ru.dramerex.android.service.dto.DramerexMode
import ru.dramerex.android.service.dto.Dish
import ru.dramerex.android.service.dto.getLastCartItemBySku
import ru.dramerex.android.v2.core.analytics.AnalyticsActions
import ru.dramerex.android.v2.core.analytics.AnalyticsItemCategoryStringBuilder
import ru.dramerex.android.v2.core.android.errorhandler.ComposeErrorHandler
import ru.dramerex.android.v2.core.android.errorhandler.ErrorListener
import ru.dramerex.android.v2.core.state.DramerexExpectedError
import ru.dramerex.android.v2.core.state.Outcome
import ru.dramerex.android.v2.feature.dashboard.menu.mapper.MenuMapper
import ru.dramerex.android.v2.feature.dashboard.menu.models.MenuItem
import ru.dramerex.android.v2.feature.dashboard.menu.usecase.CartUseCase
import ru.dramerex.android.v2.feature.dashboard.menu.usecase.PreCheckUseCase
import ru.dramerex.android.v2.service.DishService
import ru.dramerex.android.v2.state.MenuInteractor

/**
 * Implements ErrorListener so the injected error handler writes its messages into
 * state.errorMessage, which the screen shows as a dialog.
 */
class OnTableMenuViewModel @Inject constructor(
    private val errorHandler: ComposeErrorHandler,
    private val tokenStorage: TokenStorage,
    private val preferredDishesStorage: PreferredDishesStorage,
    private val refsStorage: RefsStorage,
    private val addressStorage: AddressStorage,
    private val dishService: DishService,
    private val menuMapper: MenuMapper,
    private val cartUseCase: CartUseCase,
    private val cartStateMapper: DashboardMenuCartStateMapper,
    private val preCheckUseCase: PreCheckUseCase,
    private val animationStorage: AnimationStorage,
    private val analyticsItemCategoryStringBuilder: AnalyticsItemCategoryStringBuilder,
    private val cartItemMapper: CartItemMapper,
    private val resourcesWrapper: ResourcesWrapper,
    private val analytics: AnalyticsActions,
    private val urlMapper: RestaurantPhotoUrlMapper,
    private val menuInteractor: MenuInteractor,
) : ViewModel(), ErrorListener {
    init {
        // Registration happens during construction, so errors handled by any later coroutine of
        // this view model reach this instance's state.
        errorHandler.setErrorListener(this)
    }

    /**
     * Every update replaces the whole state with a copy, so Compose recomposes. Coroutines here
     * run on viewModelScope's main dispatcher, so the read-copy-write steps do not run in parallel
     * threads.
     */
    var state by mutableStateOf(OnTableMenuScreenState())

    /**
     * The message stays in state until hideErrorDialog sets it back to null.
     */
    override fun onError(message: String) {
        state = state.copy(error = message)
    }

    /**
     * Checked on every call, so the cart branches are skipped for guests and start working once a
     * token appears.
     */
    fun isAuthorized(): Boolean = tokenStorage.isTokenAvailable()

    fun hideErrorDialog() {
        state = state.copy(error = null)
    }

    /**
     * updateRestaurant is synchronous and runs before the two child launches, so both of them see
     * state.restaurant. The cart branch and the menu branch then run concurrently, and each copies
     * only its own fields into state.
     */
    fun updateScreenState() {
        viewModelScope.launch {
            updateRestaurant()
            launch { updateCartStateSuspendable() }
            launch { updateMenuStateSuspendable() }
        }
    }

    /**
     * Shows the full-screen loader while the cart and pre-check reload, then rebuilds the menu
     * from the already loaded dish list without another menu request.
     */
    fun onCartUpdated() {
        viewModelScope.launch {
            state = state.copy(isScreenStateLoading = true)
            updateCartStateSuspendable()
            updateFilteredMenuState()
            state = state.copy(isScreenStateLoading = false)
        }
    }

    /**
     * Guests have no table cart, so nothing is requested for them. The pre-check is requested
     * after the cart fetch and also runs when that fetch failed.
     */
    private suspend fun updateCartStateSuspendable() {
        if (!isAuthorized()) return
        updateCart()
        updatePreCheck()
    }

    /**
     * Used after a successful cart change. Unlike updateCartStateSuspendable, it does not fetch
     * the cart again; it only refreshes the pre-check and the menu, and only for authorized users.
     */
    private suspend fun updateState() {
        if (isAuthorized()) {
            updatePreCheck()
            updateFilteredMenuState()
        }
    }

    private suspend fun updateCart() {
        // The cart is requested for the table number held in address storage. Only a failure
        // changes this screen: the error is reported and the cart button is hidden.
        when (val response = cartUseCase.getTableCart(addressStorage.tableNumber)) {
            is Outcome.Error -> {
                errorHandler.handleError((response.error as DramerexExpectedError).exception)
                state = state.copy(showCartButton = false)
            }

            is Outcome.Ok -> {}
        }
    }

    private suspend fun updatePreCheck() {
        // restaurantId is null when no table restaurant is stored. On success, the stored ON_TABLE
        // cart is combined with the pre-check into the cart button state. If storage has no cart,
        // the previous button state is kept, but the button is still made visible.
        when (val response = preCheckUseCase.getPreCheck(cartType = CartType.ON_TABLE, restaurantId = state.restaurant?.pk)) {
            is Outcome.Ok -> {
                val cartState = cartUseCase.getCartFromStorage(cartType = CartType.ON_TABLE)?.let {
                    cartStateMapper.map(
                        cart = it,
                        preCheckResponse = response.value,
                    )
                }
                state = state.copy(
                    preCheck = response.value,
                    cartButtonState = cartState ?: state.cartButtonState,
                    showCartButton = true,
                )
            }

            is Outcome.Error -> {
                // Any pre-check failure only hides the cart button; no message is shown for it.
                state = state.copy(showCartButton = false)
            }
        }
    }

    private suspend fun updateMenuStateSuspendable() {
        // Preferred dishes and tag groups are read before the menu request because
        // buildFilteredMenu passes state.preferredDishes to the mapper.
        updatePreferredDishes()
        updateTagGroups()
        updateMenuSuspendable()
    }

    private fun updateRestaurant() {
        // The mapper returns a list of photo URLs; only the first is kept, and it is null when the
        // list is empty.
        state = state.copy(
            restaurant = addressStorage.onTableRestaurant,
            restaurantUrlPhoto = addressStorage.onTableRestaurant?.let { urlMapper.map(it).firstOrNull() },
        )
    }

    fun updatePreferredDishes() {
        state = state.copy(preferredDishes = preferredDishesStorage.getPreferredDishes())
    }

    private fun updateTagGroups() {
        state = state.copy(availableFilters = refsStorage.tagGroups)
    }

    private suspend fun updateMenuSuspendable() {
        // Without a restaurant pk this returns at once and leaves isFirstStateLoading unchanged. The raw
        // response is saved both in menuInteractor and in originalDishesList, so that tag
        // filtering can later run locally.
        val pk = state.restaurant?.pk ?: return
        runCatching {
            dishService.getRestaurantMenu(
                pk,
                DeliveryType.ON_TABLE.toString(),
            )
        }.onSuccess { dishResponse ->
            menuInteractor.setMenu(CartType.ON_TABLE, pk, DeliveryType.ON_TABLE, dishResponse)
            // Only the first two parts of the Triple are taken; the trailing Int? is ignored.
            val (menuItems, categories) =
                buildFilteredMenu(
                    dishResponse,
                    true,
                )
            state = state.copy(
                isFirstStateLoading = false,
                originalDishesList = dishResponse,
                menuState = menuItems,
                categories = categories,
            )
        }.onFailure { e ->
            errorHandler.handleError(e)
            // On failure the loader is cleared, but the menu state from an earlier load stays in
            // place.
            state = state.copy(isFirstStateLoading = false)
        }
    }

    /**
     * Category chips are made from the categories that survive filtering, all unselected and in
     * Regular mode. This method also writes to state: the video mapping is recomputed only when
     * the flag is true, which happens only for a fresh load. Filter rebuilds reuse the earlier
     * videoForDishes.
     */
    private fun buildFilteredMenu(dishes: List<DishResponse>, needUpdateVideoForDishes: Boolean = false): Triple<List<MenuItem>, List<FilterViewCategoryModel>, Int?> {
        val filteredDishes = dishes.getFilteredDishes()
        val menuItems = filteredDishes.map {
            FilterViewCategoryModel(
                it.pk,
                it.name,
                false,
                DramerexMode.Regular,
            )
        }
        if (needUpdateVideoForDishes) {
            state = state.copy(
                videoForDishes = menuMapper.mapCategoryMenuForVideo(filteredDishes),
            )
        }
        return menuMapper.getMenuPairItems(
            dishes = filteredDishes,
            preferredDishes = state.preferredDishes,
            categories = menuItems,
            deliveryType = DeliveryType.ON_TABLE,
            cartType = CartType.ON_TABLE,
            videoForDishes = state.videoForDishes,
        )
    }

    private fun List<DishResponse>.getFilteredDishes(): List<DishResponse> {
        // Flattens every category's dishes so the tag test runs once per dish before the
        // categories are rebuilt.
        val tags = this.flatMap { it.dishes }
        // A dish passes when no tag is selected, or when any selected tag is in its tag list and
        // not in its excludedTag list. Example: with "vegan" selected, a dish tagged vegan and
        // sweet with no exclusions is kept, while a dish tagged vegan that also excludes vegan is
        // dropped.
        val filteredTags = tags.filter { dish ->
            state.selectedFilterTags.isEmpty() ||
                state.selectedFilterTags.any { tag ->
                    tag in dish.tag && tag !in dish.excludedTag
                }
        }
        // Categories are rebuilt with only their passing dishes, and a category left with no
        // dishes is removed, so an empty selection keeps every non-empty category.
        return this.mapNotNull { dishResponse ->
            val filteredDishes = dishResponse.dishes.filter { dish ->
                dish in filteredTags
            }
            if (filteredDishes.isNotEmpty()) {
                DishResponse(
                    pk = dishResponse.pk,
                    name = dishResponse.name,
                    dishes = filteredDishes,
                )
            } else {
                null
            }
        }
    }

    /**
     * Looks the id up among the currently filtered category chips. It returns null when the
     * category is hidden by a filter or not loaded.
     */
    fun getSelectedDishCategory(categoryId: Int): String? = try {
        state.categories.firstOrNull { it.id == categoryId }?.text
    } catch (e: Throwable) {
        null
    }

    private fun updateFilteredMenuState() {
        // Reuses the last fetched list and does not recompute videos. Before the first successful
        // load, the list is empty and the menu becomes empty.
        val (menuItems, categories) =
            buildFilteredMenu(
                state.originalDishesList,
            )
        state = state.copy(
            menuState = menuItems,
            categories = categories,
        )
    }

    fun updateVisibleCategory(value: String, needToScrollToActiveCategory: Boolean) {
        // Repeating the current category changes nothing, so the scroll flag is not set again for
        // the same category.
        if (value != state.activeCategory) {
            state = state.copy(
                activeCategory = value,
                needToScrollToActiveCategory = needToScrollToActiveCategory,
            )
        }
    }

    fun disableZoomAnimation() {
        // Persists the choice in AnimationStorage, so the zoom animation stays off on later
        // screens too.
        animationStorage.showZoomAnimation = false
    }

    fun updateStickyHeaderHeight(value: Int) {
        state = state.copy(stickyHeaderHeight = value)
    }

    /**
     * Adds one mapped item to the table cart. The category name is read after the request from the
     * current chips, for analytics. The loader is cleared on failure and again at the end.
     */
    fun addDishToCart(dish: Dish, categoryId: Int) {
        viewModelScope.launch {
            state = state.copy(isScreenStateLoading = true)
            val cartItem = cartItemMapper.map(dish, time = null)
            val addCartResponse = cartUseCase.addToCart(
                cartType = CartType.ON_TABLE,
                deliveryType = DeliveryType.ON_TABLE.toString(),
                deliveryFrom = state.restaurant?.pk,
                cartItems = listOf(cartItem),
            )
            val category = getSelectedDishCategory(categoryId)
            when (addCartResponse) {
                is Outcome.Error -> {
                    state = state.copy(isScreenStateLoading = false)
                    val e = (addCartResponse.error as? DramerexExpectedError)?.exception
                    trackTryAddToCart(dish, category, throwable = e)
                    // 428 carries a server message in the error body, 406 means the compliment was already used
                    val message = if (e is HttpException && e.code() == 428) {
                        // The raw error body is read as text. A missing body, a non-JSON body or a
                        // missing message key gives null, and the error then goes to the generic
                        // handler.
                        e.response()?.errorBody()?.string()?.let { errorBody ->
                            try {
                                JSONObject(errorBody).getString("message")
                            } catch (ex: JSONException) {
                                null
                            }
                        }
                    } else if (e is HttpException && e.code() == 406) {
                        resourcesWrapper.getString(R.string.activity_dish_compliment_already_used)
                    } else {
                        null
                    }
                    // A resolved message goes straight into the dialog and bypasses the handler.
                    // When the error is not a DramerexExpectedError, e is null and nothing is
                    // shown, although the failed attempt is still tracked.
                    if (message != null) {
                        state = state.copy(error = message)
                    } else if (e != null) {
                        errorHandler.handleError(e)
                    }
                }

                is Outcome.Ok -> {
                    trackAddToCart(dish, category)
                    updateState()
                }
            }
            state = state.copy(isScreenStateLoading = false)
        }
    }

    /**
     * Lowers by one the count of the last stored cart item with this sku. It silently does nothing
     * when storage has no cart or no such item, and an item with count 1 is sent with count 0.
     * Nothing is checked against the server before the update.
     */
    fun removeDishItemFromCart(
        dish: Dish,
        categoryId: Int,
    ) {
        viewModelScope.launch {
            val cartInStorage =
                cartUseCase.getCartFromStorage(CartType.ON_TABLE) ?: return@launch
            val targetItem =
                cartInStorage.getLastCartItemBySku(dish.sku) ?: return@launch

            state = state.copy(isScreenStateLoading = true)

            val category = getSelectedDishCategory(categoryId)
            when (
                val removeResponse = cartUseCase.updateCart(
                    cartType = CartType.ON_TABLE,
                    response = UpdateCartItemResponse(
                        id = targetItem.id,
                        count = targetItem.count - 1,
                        comment = null,
                    ),
                )
            ) {
                is Outcome.Error -> {
                    errorHandler.handleError((removeResponse.error as DramerexExpectedError).exception)
                }

                is Outcome.Ok -> {
                    trackRemoveFromCart(dish, category)
                    updateState()
                }
            }

            state = state.copy(isScreenStateLoading = false)
        }
    }

    fun addDishItemToCart(
        dish: Dish,
        categoryId: Int,
    ) {
        // Mirrors removeDishItemFromCart but raises the count by one, for example from 2 to 3. Its
        // errors are handled exactly as in addDishToCart.
        viewModelScope.launch {
            val cartInStorage =
                cartUseCase.getCartFromStorage(CartType.ON_TABLE) ?: return@launch
            val targetItem =
                cartInStorage.getLastCartItemBySku(dish.sku) ?: return@launch

            state = state.copy(isScreenStateLoading = true)

            val category = getSelectedDishCategory(categoryId)
            when (
                val addResponse = cartUseCase.updateCart(
                    cartType = CartType.ON_TABLE,
                    response = UpdateCartItemResponse(
                        id = targetItem.id,
                        count = targetItem.count + 1,
                        comment = null,
                    ),
                )
            ) {
                is Outcome.Error -> {
                    state = state.copy(isScreenStateLoading = false)
                    val e = (addResponse.error as? DramerexExpectedError)?.exception
                    trackTryAddToCart(dish, category, throwable = e)
                    // 428 carries a server message in the error body, 406 means the compliment was already used
                    val message = if (e is HttpException && e.code() == 428) {
                        e.response()?.errorBody()?.string()?.let { errorBody ->
                            try {
                                JSONObject(errorBody).getString("message")
                            } catch (ex: JSONException) {
                                null
                            }
                        }
                    } else if (e is HttpException && e.code() == 406) {
                        resourcesWrapper.getString(R.string.activity_dish_compliment_already_used)
                    } else {
                        null
                    }
                    if (message != null) {
                        state = state.copy(error = message)
                    } else if (e != null) {
                        errorHandler.handleError(e)
                    }
                }

                is Outcome.Ok -> {
                    trackAddToCart(dish, category)
                    updateState()
                }
            }
            state = state.copy(isScreenStateLoading = false)
        }
    }

    fun onDishFiltersClicked() {
        // The analytics event is sent before the sheet is opened, on every click.
        trackFiltersClick()
        state = state.copy(showDishFiltersBottomSheet = true)
    }

    fun onDishFiltersDismissed() {
        state = state.copy(showDishFiltersBottomSheet = false)
    }

    fun onTagSelected(tag: String) {
        // Toggles the tag. The badge text is the selection size as a string, for example "2" for
        // two tags, and it is null when nothing is selected, which hides the badge. The menu is
        // then rebuilt locally.
        val selectedTags = if (tag in state.selectedFilterTags) {
            state.selectedFilterTags - tag
        } else {
            state.selectedFilterTags + tag
        }
        state = state.copy(selectedFilterTags = selectedTags, filterBadgeCount = if (selectedTags.isNotEmpty()) selectedTags.size.toString() else null)
        updateFilteredMenuState()
    }

    fun onResetDishTagsClicked() {
        // Clears both the selection and the badge, so the rebuilt menu shows every loaded dish
        // again.
        state = state.copy(selectedFilterTags = emptyList(), filterBadgeCount = null)
        updateFilteredMenuState()
    }

    /**
     * Only category title rows are searched. If none match, the active category and the scroll
     * flag stay unchanged; a match asks the screen to scroll.
     */
    fun setMenuCategoryForScroll(categoryId: Int) {
        // the last matching category title wins
        state.menuState.mapNotNull { item ->
            if (item is MenuItem.CategoryTitleItem && categoryId == item.id) {
                item.name
            } else {
                null
            }
        }.lastOrNull()?.let { categoryName ->
            updateVisibleCategory(categoryName, true)
        }
    }

    private fun trackAddToCart(dish: Dish, category: String?) {
        // The category prefix is always built for the ON_TABLE cart type, whatever dish is added.
        val cartPrefix = analyticsItemCategoryStringBuilder.buildCategoryString(
            cartType = CartType.ON_TABLE,
        )
        analytics.trackAddToCart(
            dishSku = dish.sku,
            dishName = dish.name,
            category = cartPrefix,
            category2 = category,
            price = dish.price,
            appSection = AppSection.OnTableMenu.toAnalyticValue(),
        )
    }

    /**
     * reason defaults to "error". The HTTP status is sent only when the throwable is an
     * HttpException and is otherwise null, and count is always 1 because each attempt adds one
     * unit.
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
     * Reports a one-unit removal with the same ON_TABLE prefix used for additions.
     */
    private fun trackRemoveFromCart(dish: Dish, category: String?) {
        val cartPrefix = analyticsItemCategoryStringBuilder.buildCategoryString(
            cartType = CartType.ON_TABLE,
        )
        analytics.trackRemoveFromToCart(
            dishSku = dish.sku,
            dishName = dish.name,
            category = cartPrefix,
            category2 = category,
            price = dish.price,
            count = 1,
        )
    }

    fun trackSearchClick() {
        // Sends only the screen section; no search data is included.
        analytics.trackOpenSearchScreen(
            appSection = AppSection.OnTableMenu.toAnalyticValue(),
        )
    }

    fun trackFiltersClick() {
        // Also called from onDishFiltersClicked, so opening the filters there sends this event.
        analytics.trackOpenFiltersBottomSheet(
            appSection = AppSection.OnTableMenu.toAnalyticValue(),
        )
    }
}
