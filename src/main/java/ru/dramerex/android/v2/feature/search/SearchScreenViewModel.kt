/*
 * Backs the search screen: it holds one immutable SearchScreenState in Compose state and replaces
 * it with copy() on every change, so the UI recomposes from a single snapshot. mountData must run
 * first, because it picks the cart type and restaurant that every later search, recommendation and
 * cart call reads back from state. Typing goes through onSearchStringChanged, which debounces the
 * search and suggestion requests and, separately, the history write. Cart actions call
 * CartUseCase, then re-read the cart and rebuild both the search-result and recommended lists so
 * that shown quantities follow the stored cart.
 */
package ru.dramerex.android.v2.feature.search

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONException
import org.json.JSONObject

import retrofit2.HttpException

import ru.dramerex.android.R
import ru.dramerex.android.core.analytics.AppSection
import ru.dramerex.android.core.auth.TokenStorage
import ru.dramerex.android.core.framework.ResourcesWrapper
import ru.dramerex.android.core.storage.StorageService
import ru.dramerex.android.core.storage.address.AddressStorage
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.core.storage.search.SearchStorage
import ru.dramerex.android.feature.cart.service.dto.UpdateCartItemResponse
import ru.dramerex.android.feature.dish.details.mapper.CartItemMapper
import ru.dramerex.android.feature.restaurant.details.fragment.menu.mapper.DishResponseMapper
import ru.dramerex.android.feature.restaurant.details.fragment.menu.recyclerview.item.DishItemModel
import ru.dramerex.android.feature.search.service.SearchResponse
import ru.dramerex.android.service.dto.Dish
import ru.dramerex.android.service.dto.calculateLastCartItemBySkuCount
import ru.dramerex.android.service.dto.calculateTotalCountForSku
import ru.dramerex.android.service.dto.getLastCartItemBySku
import ru.dramerex.android.service.dto.toDramerexMode
import ru.dramerex.android.v2.core.analytics.AnalyticsActions
import ru.dramerex.android.v2.core.analytics.AnalyticsItemCategoryStringBuilder
import ru.dramerex.android.v2.core.android.errorhandler.ComposeErrorHandler
import ru.dramerex.android.v2.core.android.errorhandler.ErrorListener
import ru.dramerex.android.v2.core.state.DramerexExpectedError
import ru.dramerex.android.v2.core.state.Outcome
import ru.dramerex.android.v2.feature.dashboard.menu.mapper.CategoryMenu
import ru.dramerex.android.v2.feature.dashboard.menu.mapper.MenuMapper
import ru.dramerex.android.v2.feature.dashboard.menu.models.MenuItem
import ru.dramerex.android.v2.feature.dashboard.menu.usecase.CartUseCase
import ru.dramerex.android.v2.service.DishService
import ru.dramerex.android.v2.service.SearchService

@HiltViewModel
class SearchScreenViewModel @Inject constructor(
    private val errorHandler: ComposeErrorHandler,
    private val searchService: SearchService,
    private val storageService: StorageService,
    internal val dishService: DishService,
    private val cartUseCase: CartUseCase,
    private val dishResponseMapper: DishResponseMapper,
    private val menuMapper: MenuMapper,
    private val searchStorage: SearchStorage,
    private val resourcesWrapper: ResourcesWrapper,
    private val analytics: AnalyticsActions,
    private val tokenStorage: TokenStorage,
    private val analyticsItemCategoryStringBuilder: AnalyticsItemCategoryStringBuilder,
    private val cartItemMapper: CartItemMapper,
    private val addressStorage: AddressStorage,
) : ViewModel(), ErrorListener {

    /**
     * The single source of truth for the screen; every method replaces it with a copy instead of
     * mutating it, so a write made from one coroutine can overwrite fields set by another if they
     * interleave.
     */
    var state by mutableStateOf(SearchScreenState())

    /**
     * Debounced search plus suggestion job; it is cancelled and replaced on every keystroke, and
     * cancelling it also cancels the two child requests it launched.
     */
    private var searchJob: Job? = null
    /**
     * Delayed history write, cancelled on every keystroke so only a value that stays unchanged for
     * two seconds is saved.
     */
    private var historyJob: Job? = null

    init {
        // Registers this view model so that errors passed to errorHandler come back through
        // onError as errorMessage in state.
        errorHandler.setErrorListener(this)
    }

    /**
     * Stops any pending debounce or history timers once the view model is gone; viewModelScope is
     * cancelled here as well.
     */
    override fun onCleared() {
        super.onCleared()
        searchJob?.cancel()
        historyJob?.cancel()
    }

    fun isAuthorized() = tokenStorage.isTokenAvailable()

    /**
     * ErrorListener callback: the message is shown by setting errorMessage and stays until
     * hideErrorDialog clears it.
     */
    override fun onError(message: String) {
        state = state.copy(error = message)
    }

    fun hideErrorDialog() {
        state = state.copy(error = null)
    }

    fun updateLoading(value: Boolean) {
        state = state.copy(isLoading = value)
    }

    /**
     * Decided by storage for the current cart type, so it is only meaningful after mountData has
     * set state.cartType.
     */
    fun shouldAskDeliveryType() = storageService.shouldAskDeliveryType(state.cartType)

    /**
     * Uses the stored preferred restaurant for this cart type and falls back to the first open
     * matching restaurant; if neither exists, restaurantId stays null and is passed on as null to
     * the search and dish calls.
     */
    fun mountData(model: SearchModel) {
        val restaurantId = storageService.getPreferredRestaurantId(model.cartType) ?: getDefaultRestaurantId(model.cartType)
        state = state.copy(
            cartType = model.cartType,
            cart = cartUseCase.getCartFromStorage(model.cartType),
            screenMode = model.cartType.toDramerexMode(),
            deliveryType = storageService.getDeliveryType(model.cartType),
            restaurantId = restaurantId,
            history = searchStorage.queryHistory
        )
        // Recommendations are loaded once per mount; they also feed the filler item used for
        // odd-sized search result rows.
        getRecommendedDishes()
    }

    /**
     * Re-runs search and suggestions for the current string, for example after returning to the
     * screen; a blank string leaves the old results in place.
     */
    fun updateScreenState() {
        viewModelScope.launch {
            val query = state.searchString
            if (query.isBlank()) return@launch

            sendSearchQuery(query)
            updateSearchSuggestion(state.searchString)
        }
    }

    /**
     * Only the stored searchString is trimmed; the requests and the history write below receive
     * the raw value, so "latte " is sent with its trailing space.
     */
    fun onSearchStringChanged(value: String) {
        state = state.copy(searchString = value.trim(), isSearching = true)
        searchJob?.cancel()
        historyJob?.cancel()
        searchJob = viewModelScope.launch {
            // Debounce: a keystroke within 400 ms cancels this job here, before the try, so its
            // finally never runs and isSearchStringChanged stays true until a later job resets it.
            delay(400)
            try {
                // Both requests run as children of searchJob, so they proceed in parallel and a
                // newer keystroke cancels them together.
                launch { sendSearchQuery(value) }
                launch { updateSearchSuggestion(value) }
            } finally {
                // The finally is reached right after the two children are launched, not after they
                // finish, so the flag drops about 700 ms after the requests start.
                delay(700)
                state = state.copy(isSearching = false)
            }
        }
        historyJob = viewModelScope.launch {
            // Waits two seconds of no typing before saving; a new keystroke cancels this job, so
            // for "l", "la", "latte" typed quickly only "latte" reaches writeNewValueToHistory.
            delay(2000)
            writeNewValueToHistory(value)
        }
    }

    /**
     * Reads restaurantId at call time, so results follow whatever restaurant mountData last set.
     */
    internal suspend fun sendSearchQuery(query: String) {
        val restaurantId = state.restaurantId
        try {
            val searchResponse = searchService.getSearchSuggest(query, restaurantId)
            onSearchResponseReceived(searchResponse)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // The error goes to the handler, which may raise errorMessage; old results are then
            // cleared so the screen never pairs a failed query with stale hits.
            errorHandler.handleError(e, true)
            
            // Clear previous search results on error
            state = state.copy(
                categories = emptyList(),
                searchResponse = null,
                searchResults = emptyList()
            )
        }
    }

    /**
     * Suggestion failures are silent: the previous suggestions stay on screen and no error is
     * reported.
     */
    internal suspend fun updateSearchSuggestion(query: String) {
        val restaurantId = state.restaurantId
        val suggestions = try {
            searchService.getSearchSuggestCompletion(query, restaurantId)
        } catch (e: Throwable) {
            return
        }

        try {
            state = state.copy(suggestions = suggestions)
        } catch (_: Throwable) {
        }
    }

    /**
     * Keeps the raw response alongside the mapped list so updateItemsState can rebuild the rows
     * later with fresh cart quantities without a new request.
     */
    private fun onSearchResponseReceived(result: SearchResponse) {
        state = state.copy(
            categories = result.categories ?: listOf(),
            searchResponse = result,
            searchResults = result.toSearchResults()
        )
    }

    /**
     * Turns search hits into two-per-row dish pairs, reading the cart at call time so each card
     * shows how many of that SKU are already in it.
     */
    private fun SearchResponse.toSearchResults(): List<MenuItem> {
        val cart = cartUseCase.getCartFromStorage(state.cartType)
        
        // Only hits whose source type is "dish" become cards; a response without hits yields null
        // and falls through to the empty list below.
        val searchResults = hits
            ?.hits
            ?.filter { it.source?.type == "dish" }
            ?.map {
                // The title comes from the first highlighted title fragment, not from a plain name
                // field.
                val title = it.highlight?.title?.first()
                val weightString = it.source?.weightStr
                val picture = it.source?.data?.imageUrl
                val universalLink = it.source?.data?.universalLink
                // Price is formatted as text with a rouble sign, e.g. 250 becomes "250 ₽", and is
                // carried in the price subtitle of the card model.
                val rubles = it.source?.price?.let { "$it ₽" }
                // objectId doubles as the SKU; a missing or non-numeric value becomes 0 both for
                // the quantity lookup and for the stub dish below.
                val sku = it.source?.objectId
                
                // Calculate quantity for this dish from cart dynamically
                val skuInt = sku.orEmpty().toIntOrNull() ?: 0
                // Quantity sums every cart line with this SKU, so two lines of 1 and 2 show as 3;
                // no cart means 0.
                val quantity = cart?.let { cart ->
                    cart.calculateTotalCountForSku(skuInt)
                } ?: 0
                
                // Cards carry a stub Dish that holds only the SKU; full dish data is fetched later
                // in onDishCartClicked.
                DishItemModel(
                    imageUrl = picture,
                    videoUrl = null,
                    title = title.orEmpty(),
                    subtitleWeight = weightString?.let { "$it /" }.orEmpty(),
                    subtitlePrice = rubles.orEmpty(),
                    complimentPrice = null,
                    complimentPriceFormatted = null,
                    complimentId = null,
                    complimentStatus = null,
                    tertiaryText = null,
                    dishId = sku.orEmpty(),
                    dish = Dish.stubDish.copy(sku = sku.orEmpty().toIntOrNull() ?: 0),
                    additionalImages = null,
                    loyaltyExtraBonusPercent = null,
                    showAnimation = false,
                    mode = state.cartType.toDramerexMode(),
                    deliveryType = state.deliveryType,
                    countInCart = quantity,
                    hasRemaining = true,
                    isCartButtonEnabled = true
                )
            }

        // Filler for an odd last row: the first item of the second recommended row, if that row is
        // a dish pair; otherwise null and the row keeps an empty second slot.
        val fallbackItem = state.recommendedMenuItems.drop(1).firstOrNull() as? MenuItem.DishPairItem
        val fallForItem = fallbackItem?.firstItem

        // Example: hits a, b, c chunk into [a, b] and [c]; the second row becomes c paired with
        // the recommended filler.
        val resultItems = if (!searchResults.isNullOrEmpty()) {
            searchResults.chunked(2).map { rowDishes ->
                val first = rowDishes.first()
                val second = rowDishes.getOrNull(1) ?: fallForItem
                MenuItem.DishPairItem(
                    firstItem = first,
                    secondItem = second,
                    categoryId = -1
                )
            }
        } else {
            emptyList()
        }

        return resultItems
    }

    /**
     * Cart type and restaurant are captured before launching so the request uses the values
     * current when it was called.
     */
    private fun getRecommendedDishes() {
        val restaurantId = state.restaurantId
        val modeString = state.cartType.toString()
        viewModelScope.launch {
            // runCatching turns any failure into onFailure, which clears both recommendation lists
            // instead of leaving old ones visible.
            val request = kotlin.runCatching {
                withContext(Dispatchers.IO) {
                    dishService.getRecommendations(
                        restaurantId = restaurantId.toString(),
                        cartType = modeString
                    )
                }
            }
            request
                .onSuccess { result ->
                    val recommendedItems = withContext(Dispatchers.IO) { buildRecommendedItems(result) }
                    state = state.copy(
                        recommendedDishes = result,
                        recommendedMenuItems = recommendedItems,
                    )
                }
                .onFailure {
                    state = state.copy(
                        recommendedDishes = emptyList(),
                        recommendedMenuItems = emptyList()
                    )
                }
        }

    }

    /**
     * Builds recommendation cards from full Dish objects, re-reading the cart so quantities and
     * availability match it at call time.
     */
    internal fun buildRecommendedItems(dishes: List<Dish>): List<MenuItem> {
        val cart = cartUseCase.getCartFromStorage(state.cartType)
        // Quantity here comes from the last cart line with this SKU only, unlike the summed count
        // used for search cards.
        val dishes = dishes.map { dish ->
            val quantity = cart?.let { c ->
                c.calculateLastCartItemBySkuCount(dish.sku)
            } ?: 0
            // A dish can still be added only while its cart quantity is below the remaining stock:
            // left 2 with 2 in the cart gives false; no stock figure means always orderable.
            val canBeOrdered = dish.left?.let { left -> quantity < left } ?: true
            
            dishResponseMapper.map(
                dish = dish,
                deliveryType = state.deliveryType,
                showAvailableOutdatedLabel = false,
                countInCart = quantity,
                hasRemaining = canBeOrdered
            )
        }
        // All recommendations go into one synthetic category with id -1 and an empty title, and
        // the menu mapper lays them out as menu rows.
        return menuMapper.mapMenuState(
            listOf(
                CategoryMenu(-1, "", dishes)
            )
        )
    }

    fun getHistory() {
        state = state.copy(
            history = searchStorage.queryHistory
        )
    }

    /**
     * Queries of three characters or fewer are never stored.
     */
    fun writeNewValueToHistory(value: String) {
        if (value.length <= 3) {
            return
        }
        val newHistory: MutableList<String> = mutableListOf(value)
        newHistory.addAll(searchStorage.queryHistory)
        // The new value is put first and distinct keeps the first copy, so a repeat moves to the
        // front: ["mocha", "latte"] plus "latte" gives ["latte", "mocha"]; the list is capped at
        // 10 entries.
        val new = newHistory.distinct().take(10)
        searchStorage.queryHistory = new
        // Reloads history from storage so state shows exactly what was persisted.
        getHistory()
    }

    fun onClearHistoryClicked() {
        searchStorage.queryHistory = listOf()
        getHistory()
    }

    private fun updateCartFromStorage() {
        state = state.copy(cart = cartUseCase.getCartFromStorage(state.cartType))
    }

    /**
     * Called after every successful cart change; it refreshes the cart, then rebuilds both lists
     * so their quantities and orderable flags match it.
     */
    fun updateItemsState() {
        updateCartFromStorage()
        state = state.copy(
            searchResults = state.searchResponse?.toSearchResults() ?: emptyList(),
            recommendedMenuItems = buildRecommendedItems(state.recommendedDishes)
        )
    }

    /**
     * Adds one fresh cart line built from the dish, using the stored delivery time in the dish
     * order format for this cart type.
     */
    fun addDishToCart(dish: Dish) {
        viewModelScope.launch {
            state = state.copy(isLoading = true)
            val errorOrSuccess = cartUseCase.addToCart(
                cartType = state.cartType,
                deliveryType = state.deliveryType?.toString(),
                deliveryFrom = state.restaurantId,
                cartItems = listOf(
                    cartItemMapper.map(
                        dish = dish,
                        time = storageService.getDeliveryTimeResult(state.cartType)?.dishOrderFormat()
                    )
                )
            )
            // Any error is reported to analytics with the HTTP code if there is one; the message
            // shown is chosen by code.
            when (errorOrSuccess) {
                is Outcome.Error -> {
                    state = state.copy(isLoading = false)
                    val error = errorOrSuccess.error
                    val exception = (error as? DramerexExpectedError)?.exception
                    trackTryAddToCart(dish, throwable = exception)
                    
                    // A 428 reply shows the server's own "message" field from the JSON error body;
                    // if the body is missing or not valid JSON, no message is picked here and the
                    // exception goes to the error handler instead.
                    val errorMessage = if (exception is HttpException && exception.code() == 428) {
                        exception.response()?.errorBody()?.string()?.let {
                            try {
                                JSONObject(it).getString("message")
                            } catch (e: JSONException) {
                                null
                            }
                        }
                    } else if (exception is HttpException && exception.code() == 406) {
                        // A 406 reply always shows the local "compliment already used" text,
                        // whatever the body says.
                        resourcesWrapper.getString(R.string.activity_dish_compliment_already_used)
                    } else {
                        null
                    }
                    
                    // A chosen message goes straight into state; otherwise the raw exception goes
                    // to the error handler, and an error without an exception shows nothing.
                    if (errorMessage != null) {
                        state = state.copy(error = errorMessage)
                    } else if (exception != null) {
                        errorHandler.handleError(exception)
                    }
                    
                }

                is Outcome.Ok -> {
                    trackAddToCart(dish)
                    updateItemsState()
                }
            }
            // Runs on both branches, so loading always ends after the request.
            state = state.copy(isLoading = false)
        }
    }

    /**
     * Plus button on a card already in the cart: raises the count of the last cart line with this
     * SKU by one; with no such line it does nothing and shows no loading.
     */
    fun addDishItemToCart(dishSku: Int) {
        viewModelScope.launch {
            val cartItem = state.cart?.getLastCartItemBySku(dishSku)
            // The dish may be absent on the cart line; analytics is then skipped, but the cart
            // update still happens.
            val dish = cartItem?.dish
            if (cartItem == null) {
                return@launch
            }
            state = state.copy(isLoading = true)
            val errorOrSuccess = cartUseCase.updateCart(
                state.cartType,
                UpdateCartItemResponse(
                    id = cartItem.id,
                    count = cartItem.count + 1,
                    comment = null
                )
            )
            when (errorOrSuccess) {
                is Outcome.Error -> {
                    state = state.copy(isLoading = false)
                    val error = errorOrSuccess.error
                    val exception = (error as? DramerexExpectedError)?.exception
                    if (dish != null) {
                        trackTryAddToCart(dish, throwable = exception)
                    }
                    // Same error mapping as addDishToCart: 428 gives the server message, 406 the
                    // local text, anything else goes to the error handler.
                    val errorMessage = if (exception is HttpException && exception.code() == 428) {
                        exception.response()?.errorBody()?.string()?.let {
                            try {
                                JSONObject(it).getString("message")
                            } catch (e: JSONException) {
                                null
                            }
                        }
                    } else if (exception is HttpException && exception.code() == 406) {
                        resourcesWrapper.getString(R.string.activity_dish_compliment_already_used)
                    } else {
                        null
                    }
                    if (errorMessage != null) {
                        state = state.copy(error = errorMessage)
                    } else if (exception != null) {
                        errorHandler.handleError(exception)
                    }
                }

                is Outcome.Ok -> {
                    if (dish != null) {
                        trackAddToCart(dish)
                    }
                    updateItemsState()
                }
            }
            state = state.copy(isLoading = false)
        }
    }

    /**
     * Minus button: lowers the last matching cart line's count by one; what a count of zero means
     * is left to CartUseCase.updateCart.
     */
    fun removeDishItemFromCart(dishSku: Int) {
        viewModelScope.launch {
            val cartItem = state.cart?.getLastCartItemBySku(dishSku) ?: return@launch
            state = state.copy(isLoading = true)
            val errorOrSuccess = cartUseCase.updateCart(
                state.cartType, UpdateCartItemResponse(
                    id = cartItem.id,
                    count = cartItem.count - 1,
                    comment = null
                )
            )
            when (errorOrSuccess) {
                is Outcome.Error -> {
                    // Unlike adding, every error here goes straight to the error handler, without
                    // the 428/406 messages and without try-to-add analytics.
                    val error = errorOrSuccess.error
                    val exception = (error as DramerexExpectedError).exception
                    errorHandler.handleError(exception)
                }

                is Outcome.Ok -> {
                    val dish = cartItem.dish
                    if (dish != null) {
                        trackRemoveFromCart(dish)
                    }
                    updateItemsState()
                }
            }
            state = state.copy(isLoading = false)
        }
    }


    /**
     * Entry point for a card's cart button: it fetches the full dish, then opens the dish screen,
     * asks for a delivery type, asks for sign-in, or adds the dish directly.
     */
    fun onDishCartClicked(
        sku: Int,
        onDishClicked: (Dish) -> Unit = {},
        showDeliverySelection: () -> Unit = {},
        showSignInScreen: (resultCallback: () -> Unit) -> Unit = {},
    ) {
        // Restaurant, delivery type and order time are captured before the launch, so the request
        // uses values current at the click.
        val restaurantId = state.restaurantId
        val deliveryType = state.deliveryType
        val orderTime = getOrderTime()
        
        viewModelScope.launch {
            updateLoading(true)
            try {
                val dish = dishService.getDish(
                    sku = sku.toString(),
                    restaurantId = restaurantId,
                    deliveryType = deliveryType?.toString(),
                    orderTime = orderTime,
                    airport = if (state.cartType == CartType.AIRPORT) 1 else null,
                    specialId = null,
                    special = null,
                    fromSearch = 1,
                    searchQuery = state.searchString
                )

                // если блюдо содержит модификаторы, то открываем экран блюда
                if (dish.isContainsModifiers || dish.isAvailableNow == false) {
                    onDishClicked(dish)

                } else {
                    //  если авторизация
                    if (isAuthorized() && shouldAskDeliveryType()) {
                        showDeliverySelection()

                    } else {
                        val addDishCommand = {
                            addDishToCart(dish)
                        }
                        // сначала пытаемся авторизоваться
                        if (!isAuthorized()) {
                            // After sign-in the caller invokes the callback, which adds the dish
                            // already fetched here.
                            showSignInScreen {
                                addDishCommand()
                            }

                        } else {
                            addDishCommand()
                        }
                    }
                }
            } catch (e: Throwable) {
                // Fetch errors go to the error handler; the finally clears loading whether the
                // dish was fetched or not.
                errorHandler.handleError(e)
            } finally {
                updateLoading(false)
            }
        }
    }

    /**
     * The order time format depends on cart type: REGULAR and AIRPORT use formatWithT, SPECIAL
     * uses the special order format, and every other type, or no stored delivery time, gives null.
     */
    private fun getOrderTime(): String? {
        val deliveryTimeResult = storageService.getDeliveryTimeResult(state.cartType)
        return when {
            state.cartType == CartType.REGULAR || state.cartType == CartType.AIRPORT -> {
                deliveryTimeResult?.formatWithT()
            }
            state.cartType == CartType.SPECIAL -> {
                deliveryTimeResult?.dishSpecialOrderFormat()
            }
            else -> null
        }
    }

    /**
     * Picks the first open restaurant of the kind that fits the cart type; a restaurant counts
     * only when closed is exactly false, and cart types with no branch here get null.
     */
    private fun getDefaultRestaurantId(cartType: CartType) : Int? {
        return when (cartType) {
            CartType.REGULAR, CartType.ON_TABLE -> addressStorage.restaurantsList.firstOrNull { !it.isBezTarelok && it.closed == false }?.pk
            CartType.BEZ_TARELOK -> addressStorage.restaurantsList.firstOrNull { it.isBezTarelok && it.closed == false }?.pk
            CartType.AIRPORT ->  addressStorage.airportRestaurantsList.firstOrNull { it.closed == false }?.pk
            else -> null
        }
    }

    /**
     * Reports a successful add from the search screen under a fixed location label, with the
     * category derived from the cart type.
     */
    private fun trackAddToCart(dish: Dish) {
        analytics.trackAddToCart(
            dishSku = dish.sku,
            dishName = dish.name,
            category = analyticsItemCategoryStringBuilder.buildCategoryString(state.cartType),
            category2 = "поиск",
            price = dish.price,
            appSection = AppSection.Search.toAnalyticValue()
        )
    }

    /**
     * Reports a failed add; error_code is filled only when the throwable is an HttpException, and
     * quantity is always 1.
     */
    private fun trackTryAddToCart(dish: Dish, explain: String = "error", throwable: Throwable? = null) {
        analytics.trackTryAddToCart(
            dishSku = dish.sku,
            dishName = dish.name,
            category = "поиск",
            reason = explain,
            errorCode = (throwable as? HttpException)?.code(),
            price = dish.price,
            quantity = 1,
        )
    }

    /**
     * Reports a removal of one unit, matching the single-step decrement in removeDishItemFromCart.
     */
    private fun trackRemoveFromCart(dish: Dish) {
        analytics.trackRemoveFromToCart(
            dishSku = dish.sku,
            dishName = dish.name,
            category = analyticsItemCategoryStringBuilder.buildCategoryString(state.cartType),
            category2 = "поиск",
            price = dish.price,
            count = 1,
        )
    }
}
