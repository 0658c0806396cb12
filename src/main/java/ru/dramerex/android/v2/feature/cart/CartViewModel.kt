/*
 * Holds the cart screen's UI state in one Compose-observable CartScreenState and updates it in
 * response to screen events. Every change goes through the state property, which copies the
 * current snapshot with only a few fields replaced, so unrelated fields such as the error text,
 * loading flag and cart contents survive each other's updates. On creation the view model
 * registers itself with ComposeErrorHandler, so reported errors land in state as a message until
 * hideErrorDialog clears it. The screen passes its CartTypeModel to mountData, and onResume
 * reloads the cart inside viewModelScope.
 */
package ru.dramerex.android.v2.feature.cart

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.launch
import ru.dramerex.android.core.android.sharedprefs.CreateOrderStorage
import ru.dramerex.android.core.framework.ResourcesWrapper
import ru.dramerex.android.core.storage.StorageService
import ru.dramerex.android.core.storage.address.AddressStorage
import ru.dramerex.android.core.storage.airport.AirportStorage
import ru.dramerex.android.core.storage.beztarelok.BezTarelokStorage
import ru.dramerex.android.core.storage.cart.CartStorage
import ru.dramerex.android.core.storage.settings.SettingStorage
import ru.dramerex.android.core.storage.specialmenu.SpecialMenuStorage
import ru.dramerex.android.feature.cart.mapper.LoyaltyDataPredicate
import ru.dramerex.android.feature.dashboard.deeplink.DeeplinkHelper
import ru.dramerex.android.feature.dish.details.mapper.CartItemMapper
import ru.dramerex.android.feature.dish.details.mapper.PriceFormatter
import ru.dramerex.android.feature.redesign.cart.model.CartTypeModel
import ru.dramerex.android.feature.specialmenu.delivery.type.presenter.SpecialMenuIntervalGenerator
import ru.dramerex.android.feature.specialmenu.event.mapper.SpecialMenuEventMapper
import ru.dramerex.android.service.dto.Cart
import ru.dramerex.android.service.dto.toDramerexMode
import ru.dramerex.android.v2.core.analytics.AnalyticsActions
import ru.dramerex.android.v2.core.analytics.AnalyticsItemCategoryStringBuilder
import ru.dramerex.android.v2.core.android.errorhandler.ComposeErrorHandler
import ru.dramerex.android.v2.core.android.errorhandler.ErrorListener
import ru.dramerex.android.v2.feature.cart.mapper.CartDeliveryTypeModelMapper
import ru.dramerex.android.v2.feature.cart.mapper.CartDiscountItemsMapper
import ru.dramerex.android.v2.feature.cart.mapper.CartItemModelMapper
import ru.dramerex.android.v2.feature.cart.widgets.LowCostDeliveryModelMapper
import ru.dramerex.android.v2.feature.dashboard.menu.deliverycost.DeliveryPriceCalculator
import ru.dramerex.android.v2.feature.dashboard.menu.usecase.CartUseCase
import ru.dramerex.android.v2.feature.dashboard.menu.usecase.PreCheckUseCase
import ru.dramerex.android.v2.service.CartService
import ru.dramerex.android.v2.service.DishService
import ru.dramerex.android.v2.core.state.DramerexExpectedError
import ru.dramerex.android.v2.core.state.Outcome
import ru.dramerex.android.R
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.feature.cart.service.dto.PreCheckResponse
import ru.dramerex.android.feature.cart.service.dto.UpdateCartItemResponse
import ru.dramerex.android.service.dto.DramerexMode
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException
import ru.dramerex.android.feature.cart.service.dto.UpdateCartResponse
import ru.dramerex.android.service.dto.Dish
import ru.dramerex.android.v2.core.state.DramerexError
import kotlin.math.abs
import androidx.collection.ArrayMap
import kotlinx.coroutines.async
import ru.dramerex.android.feature.cart.service.dto.PromoCodeResponse
import ru.dramerex.android.service.dto.CartItemResponse
import ru.dramerex.android.feature.cart.minamount.di.CartMinAmountModel
import ru.dramerex.android.feature.delivery.time.broadcastreceiver.DeliveryTimeResult
import ru.dramerex.android.feature.order.create.view.CreateOrderModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import ru.dramerex.android.core.android.application.DramerexApplication
import ru.dramerex.android.feature.cart.events.CartEvents
import ru.dramerex.android.feature.specialmenu.event.model.SpecialMenuEventModel
import android.graphics.Color as AndroidColor
import android.net.Uri
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import ru.dramerex.android.feature.dashboard.activity.DashboardActivity
import ru.dramerex.android.feature.web.screen.activity.WebActivity
import ru.dramerex.android.feature.web.screen.model.WebViewModel
import ru.dramerex.android.v2.feature.cart.widgets.CartItemModel
import android.content.Context
import ru.dramerex.android.core.analytics.AppSection
import ru.dramerex.android.feature.delivery.type.broadcast.SubmitDeliveryTypeBroadcastReceiver

/**
 * Implements ErrorListener so the injected errorHandler can push error messages into this screen's
 * state.
 */
class CartViewModel @Inject constructor(
    private val errorHandler: ComposeErrorHandler,
    internal val cartUseCase: CartUseCase,
    private val cartService: CartService,
    private val preCheckUseCase: PreCheckUseCase,
    private val analyticsItemCategoryStringBuilder: AnalyticsItemCategoryStringBuilder,
    private val cartItemModelMapper: CartItemModelMapper,
    private val cartItemMapper: CartItemMapper,
    private val loyaltyDataPredicate: LoyaltyDataPredicate,
    private val priceFormatter: PriceFormatter,
    private val cartDiscountItemsMapper: CartDiscountItemsMapper,
    private val cartDeliveryTypeModelMapper: CartDeliveryTypeModelMapper,
    private val addressStorage: AddressStorage,
    private val settingStorage: SettingStorage,
    private val resourcesWrapper: ResourcesWrapper,
    private val specialMenuStorage: SpecialMenuStorage,
    private val bezTarelokStorage: BezTarelokStorage,
    private val createOrderStorage: CreateOrderStorage,
    private val specialMenuEventMapper: SpecialMenuEventMapper,
    private val specialMenuIntervalGenerator: SpecialMenuIntervalGenerator,
    private val airportStorage: AirportStorage,
    private val analytics: AnalyticsActions,
    private val deeplinkHelper: DeeplinkHelper,
    private val cartStorage: CartStorage,
    private val deliveryPriceCalculator: DeliveryPriceCalculator,
    private val lowCostDeliveryModelMapper: LowCostDeliveryModelMapper,
    private val storageService: StorageService,
    private val dishService: DishService
) : ViewModel(), ErrorListener {

    // Seeded only with the recommendation setting, read once at construction; all other fields
    // keep CartScreenState defaults until mountData, updateCart or the other updates replace them.
    private val _state = mutableStateOf(
        CartScreenState(
            showSuggestedDishes = settingStorage.isShowRecommendationInCart
        )
    )

    // Runs after _state is initialised, because Kotlin runs initialisers and init blocks in
    // declaration order, so an error reported right after registration already finds a state to
    // copy.
    init {
        errorHandler.setErrorListener(this)
    }

    // Each assignment replaces the whole snapshot held in the Compose state, so composables that
    // read state recompose; callers derive the new value with copy from the current one to keep
    // other fields.
    var state: CartScreenState
        set(value) {
            _state.value = value
        }
        get() = _state.value

    // Called through errorHandler; keeps the message in state until hideErrorDialog sets it back
    // to null.
    override fun onError(message: String) {
        state = state.copy(
            error = message
        )
    }

    fun hideErrorDialog() {
        state = state.copy(
            error = null
        )
    }

    private fun updateLoading(value: Boolean) {
        state = state.copy(isLoading = value)
    }

    fun mountData(
        model: CartTypeModel
    ) {
        // dramerexMode is derived from cartType rather than passed separately, so the two
        // fields are always set together and agree.
        state = state.copy(
            cartType = model.cartType,
            screenMode = model.cartType.toDramerexMode(),
            appSection = model.appSection
        )
    }

    private fun updateCart(cart: Cart?) {
        // A null cart or a null item list yields an empty map; with duplicate ids the later item
        // wins, e.g. items with ids 1, 2, 1 give two keys, with key 1 mapping to the third item.
        val cartItems = cart?.items?.associateBy { it.id } ?: mapOf()
        state = state.copy(
            cart = cart,
            cartItems = cartItems
        )
    }

    fun onResume() {
        // Runs in viewModelScope, so the work is cancelled when the view model is cleared, and the
        // steps inside run one after another.
        viewModelScope.launch {
            // Stored promo codes are restored only while isFirstLoad is true, and always before
            // loadCart, so the cart load runs after them.
            if (state.isFirstLoad) {
                updatePromoCodesFromStorage()
            }
            loadCart()
        }
    }


    /*
     * Drives the cart screen by fetching the cart, its suggested dishes and a pre-check, then
     * rebuilding the screen state from them. loadCart runs the whole sequence: the cart through
     * CartUseCase, suggestions through CartService, the pre-check through PreCheckUseCase, and finally
     * onCartReceived, which derives delivery info, item lists and UI flags. Every step reads and
     * replaces a single state copy, so order matters: the cart must be stored before the pre-check is
     * requested, and the pre-check before the derived sections are built. Errors go to
     * ComposeErrorHandler.
     */

    //region CART LOADING
    private suspend fun loadCart() {
        updateLoading(true)

        val cart: Cart
        when (val cartResponse = cartUseCase.getCart(state.cartType)) {
            is Outcome.Error -> {
                // Loading is cleared here because the early return skips the reset at the end of
                // the method.
                state = state.copy(isLoading = false, showError = true)
                errorHandler.handleError(
                    (cartResponse.error as DramerexExpectedError).exception
                )
                return
            }

            is Outcome.Ok -> {
                cart = cartResponse.value
                // The cart goes into state first because loadPreCheck sends state.cart.
                updateCart(cart)
            }
        }

        // A cart with a null cartType triggers createDefaultCart, but the rest of the sequence
        // still runs with the cart already stored.
        if (cart.cartType == null) {
            createDefaultCart()
        }

        loadCartSuggest()

        // onCartReceived below depends on this pre-check result.
        loadPreCheck()

        onCartReceived()

        // The open-cart event is tracked once, because clearing isFirstLoad makes later reloads
        // skip it.
        if (state.isFirstLoad) {
            trackOpenCart(cart)
            state = state.copy(isFirstLoad = false)
        }

        state = state.copy(
            isFirstStateLoaded = true,
            isLoading = false,
        )
    }

    /**
     * This is a quiet refresh: unlike loadCart, an error leaves state as it was and sets neither
     * the loading flag nor the error flag.
     */
    private suspend fun updateCart() {
        val cartResponse = cartUseCase.getCart(state.cartType)
        if (cartResponse is Outcome.Ok) {
            updateCart(cartResponse.value)
        }
    }

    private suspend fun loadCartSuggest() {
        // runCatching catches any failure of the service call, so a suggestion error never aborts
        // the cart load.
        val cartSuggest = runCatching {
            cartService.getCartSuggest(state.cartType.toString())
        }
        if (cartSuggest.isSuccess) {
            val response = cartSuggest.getOrThrow()
            state = state.copy(
                suggestedDishes = response.dishes,
                suggestedDishesRecommendationId = response.recommendationId,
                suggestedDishesDecisionId = response.decisionId,
                suggestedDishesVariationId = response.variationId,
                isSuggestedDishesItemVisible = false,
            )
        }
        // On failure, earlier suggestions are replaced with an empty list rather than kept.
        if (cartSuggest.exceptionOrNull() != null) {
            state = state.copy(
                suggestedDishes = emptyList(),
            )
        }
    }

    private suspend fun loadPreCheck() {
        when (val preCheckResponse = preCheckUseCase.getPreCheck(
            promoCodes = state.promoCodes,
            cartType = state.cartType,
            cart = state.cart
        )) {
            is Outcome.Ok -> {
                state = state.copy(
                    preCheck = preCheckResponse.value
                )
            }
            is Outcome.Error -> {
                // showError is set for every error, but only a DramerexExpectedError is passed
                // to the handler; other errors just raise the flag.
                state = state.copy(
                    showError = true
                )
                if (preCheckResponse.error is DramerexExpectedError) {
                    errorHandler.handleError((preCheckResponse.error as DramerexExpectedError).exception)
                }
            }
        }
    }

    /**
     * The indicator is cleared even on error, because loadPreCheck records failures in state
     * instead of throwing.
     */
    private suspend fun updatePreCheckWithIndicator() {
        updateLoading(true)
        loadPreCheck()
        updateLoading(false)
    }

    /**
     * The order follows the rule of onCartReceived: the pre-check is refreshed first, then the
     * derived state is rebuilt.
     */
    private suspend fun updateScreenStateWithNewCart() {
        loadPreCheck()
        onCartReceived()
    }
    //endregion

    //region SCREEN STATE UPDATE
    private fun onCartReceived() {
        /**
         * This method do not update preCheck,
         * so you should trigger update of preCheck separately, and call this method after that
         */
        checkDeliveryNotAvailable()
        buildDeliveryInfo()
        buildCartItems()

        updateSpecialMenuCategoryId()
        updateScreenMode()
        updatePromoCodeItemVisibility()
        updateLoyaltyPointsItemVisibility()
        buildCartSummary()

        buildCartNotificationItemModel()
        buildAdditionalItemsData()
        checkLeftDishes()
        updateCartButtonState()

        updateReplacementAvailability()
    }

    /**
     * Builds the available, unavailable and suggested sections, in that order.
     */
    private fun buildCartItems() {
        buildAvailableCartItems()
        buildUnavailableCartItems()
        buildSuggestedDishItems()
    }

    private fun buildDeliveryInfo() {
        // Without a pre-check, both delivery models keep their previous values.
        val preCheck = state.preCheck ?: return

        state = state.copy(
            deliveryTypeModel = cartDeliveryTypeModelMapper.map(preCheck),
            lowCostDeliveryModel = lowCostDeliveryModelMapper.map(preCheck),
        )
    }
    //endregion


    /*
     * Keeps the cart screen state in step with the cart and its pre-check response. Each build or
     * update method reads the current state, derives one group of display values through the injected
     * mappers, formatters and calculator, and writes them back with state.copy. All of them share that
     * one state object, so some depend on earlier steps: the cart summary reads loyaltyAmount, which
     * the loyalty visibility step sets. The minus-button handler is the only path here that changes
     * the cart: it sends a new item count, then either stores the returned cart and rebuilds the
     * screen or passes the error to the error handler.
     */

    private fun buildAvailableCartItems() {
        val models = cartItemModelMapper.mapAvailableItems(
            items = state.cart?.items.orEmpty(),
            preCheck = state.preCheck,
        ).toMutableList()
        // The header count is the sum of item quantities, not the number of rows. For example,
        // rows with quantities 2 and 1 give 3, which picks the plural form and also fills the
        // format argument.
        val headerCartSize = models.sumOf { it.quantity }

        state = state.copy(
            availableCartItems = models,
            availableItemsCount = resourcesWrapper.getQuantityString(
                R.plurals.bottomsheet_cart_size,
                headerCartSize,
            ).format(headerCartSize),
        )
    }

    private fun buildUnavailableCartItems() {
        val models = cartItemModelMapper.mapUnavailableItems(
            items = state.cart?.items.orEmpty(),
            preCheck = state.preCheck,
        )
        // This step only ever hides the unavailable-dishes header, when the list is empty; it
        // never shows it again.
        if (models.isEmpty()) {
            initUnavailableDishesHeaderVisibility(false)
        }
        state = state.copy(
            unavailableCartItems = models,
        )
    }

    private fun buildSuggestedDishItems() {
        state = state.copy(
            suggestedDishItems = cartItemModelMapper.mapSuggestedDishes(state.suggestedDishes),
        )
    }

    private fun updateSpecialMenuCategoryId() {
        // Takes specialId from the first cart item only, and gives null when there is no cart or
        // it has no items.
        val categoryId = state.cart?.items?.firstOrNull()?.specialId
        state = state.copy(specialMenuCategoryId = categoryId)
    }

    private fun updateScreenMode() {
        state = state.copy(
            screenMode = when (state.cart?.cartType) {
                CartType.BEZ_TARELOK -> DramerexMode.BezTarelok
                else -> DramerexMode.Regular
            },
        )
    }

    private fun updatePromoCodeItemVisibility() {
        // The promo code item is shown only while no discount carries a promo code
        val isVisible = state.preCheck?.discounts?.any { it.promoCode != null } == true
        state = state.copy(showPromoCodeItem = isVisible.not())
    }

    fun updatePendingPromoCode(value: String) {
        state = state.copy(pendingPromoCode = value)
    }

    private fun updateLoyaltyPointsItemVisibility() {
        // With no pre-check the method returns early and leaves the earlier loyalty values in
        // state unchanged.
        val preCheck = state.preCheck ?: return
        val points = state.preCheck?.loyaltyData?.maxBonusCharge ?: 0
        val visible = loyaltyDataPredicate.isLoyaltyActive(preCheck) && points > 0

        state = state.copy(
            showLoyaltyPointsItem = visible,
            loyaltyMaxPointsCharge = points,
            loyaltyAmount = if (state.useLoyaltyPoints) points else 0,
        )
    }

    private fun buildCartSummary() {
        val preCheck = state.preCheck ?: return
        val amount = priceFormatter.format(preCheck.amount)
        val deliveryCost = deliveryPriceCalculator.calculate(preCheck)
        // The delivery price stays null unless the order is a delivery and the calculated cost is
        // non-zero, so pickup and free delivery show no price line.
        val deliveryPrice = preCheck.deliveryType
            ?.takeIf { it == DeliveryType.DELIVERY }
            ?.takeIf { deliveryCost != 0 }
            ?.let { priceFormatter.format(price = deliveryCost, appendNegativeSign = false) }

        val discounts = cartDiscountItemsMapper.map(preCheck.discounts)

        val loyaltyBonusText = buildLoyaltyPointsString(
            preCheck = preCheck,
            loyaltyAmount = state.loyaltyAmount,
            usePoint = state.useLoyaltyPoints,
        )

        state = state.copy(
            departmentId = preCheck.restaurantId,
            minShippingTime = when {
                preCheck.deliveryType == DeliveryType.DELIVERY -> {
                    // minutesDelivery is ten minutes less than the delivery time, and
                    // estimatedDeliveryTime is the full time. For example, 40 minutes gives 30 and
                    // 40. Both are null for non-delivery orders.
                    preCheck.deliveryTime?.minutes?.let { minutes -> minutes - 10 }
                }
                else -> null
            },
            maxShippingTime = when {
                preCheck.deliveryType == DeliveryType.DELIVERY -> preCheck.deliveryTime?.minutes
                else -> null
            },
            dishesAmount = amount,
            deliveryCost = deliveryPrice,
            cartDiscountItems = discounts,
            loyaltyPoints = loyaltyBonusText,
        )
    }

    private fun buildLoyaltyPointsString(
        preCheck: PreCheckResponse,
        loyaltyAmount: Int,
        usePoint: Boolean,
    ): String? {
        val accumulation = preCheck.loyaltyData?.bonusAccumulation ?: 0
        // Gives null when loyalty is inactive. When points are used it gives the spend text.
        // Otherwise it gives the accrual text, but only when the accumulation is above zero.
        return if (loyaltyDataPredicate.isLoyaltyActive(preCheck)) {
            if (usePoint) {
                "Спишется $loyaltyAmount"
            } else {
                accumulation.takeIf { it > 0 }?.let { "Накопится $it" }
            }
        } else {
            null
        }
    }

    fun onMinusButtonClicked(itemId: String, left: Int?) {
        // An id that is not in cartItems is ignored before any loading state is set.
        val cartItemResponse = state.cartItems[itemId] ?: return
        viewModelScope.launch {
            updateLoading(true)
            trackRemoveFromCart(cartItemResponse)
            val request = UpdateCartItemResponse(
                id = cartItemResponse.id,
                count = left ?: (cartItemResponse.count - 1),
                comment = null,
            )
            when (val outcome = updateCart(request)) {
                is Outcome.Ok -> {
                    // The cart returned on success is stored before the screen state is rebuilt
                    // from it.
                    updateCart(outcome.value)
                    updateScreenStateWithNewCart()
                    setCartChangedValue()
                }
                is Outcome.Error -> {
                    errorHandler.handleError(outcome.error)
                }
            }
            // Loading is cleared after both outcomes.
            updateLoading(false)
        }
    }


    /*
     * Handles cart button clicks by sending item count changes to the server and applying the cart it
     * returns to the screen state. Each handler looks up the item in the current state before it
     * starts a coroutine. Inside the coroutine it sets the loading flag, calls updateCart with the
     * item id and the new count, and on success applies the returned cart, rebuilds the screen state
     * and marks the cart as changed, in that order. The bulk deletes send one request at a time and
     * stop at the first failure. Failures go to errorHandler, except 428 messages from the plus
     * button, which are put into state.
     */
    // Click handlers that add one item, remove one item and remove whole groups of cart
    // items; their server updates run inside the view model scope.

    fun onPlusButtonClicked(itemId: String) {
        // An unknown id returns before any coroutine starts, so the loading flag is never set.
        val cartItem = state.cartItems[itemId] ?: return
        viewModelScope.launch {
            updateLoading(true)
            // Asks for one more than the current count, so a count of 2 sends 3.
            when (val outcome = updateCart(
                response = UpdateCartItemResponse(
                    cartItem.id,
                    cartItem.count + 1,
                    null
                )
            )) {
                is Outcome.Ok -> {
                    // Tracking runs only after the server has accepted the change.
                    trackAddToCart(cartItem)
                    // Applies the cart the server returned rather than raising the count locally,
                    // so the screen shows what the server stored.
                    updateCart(outcome.value)
                    updateScreenStateWithNewCart()
                    setCartChangedValue()
                }
                is Outcome.Error -> {
                    val exception = outcome.error
                    // Errors that are not expected ones go straight to errorHandler
                    if (exception !is DramerexExpectedError) {
                        errorHandler.handleError(exception)
                        updateLoading(false)
                        return@launch
                    }

                    // The failed-add event is tracked only when the item has a dish.
                    cartItem.dish?.let { dish ->
                        trackTryAddToCart(dish, throwable = exception)
                    }

                    // HTTP 428 carries a message for the user in its error body
                    val errorJsonObject = (exception.exception as? HttpException)?.let {
                        // Only a 428 body is read; any other code leaves this null and goes to
                        // errorHandler.
                        if (it.code() == 428) {
                            it.response()?.errorBody()?.string()
                        } else {
                            null
                        }
                    }

                    val errorMessage = errorJsonObject
                        ?.let {
                            // A body that is not JSON or has no "message" key gives null, so the
                            // generic handler is used instead.
                            try {
                                JSONObject(it).getString("message")
                            } catch (e: JSONException) {
                                null
                            }
                        }

                    // When a message is found it is shown through state and errorHandler is not
                    // called.
                    if (errorMessage != null) {
                        state = state.copy(
                                error = errorMessage
                            )
                    } else {
                        errorHandler.handleError(exception)
                    }
                }
            }

            // Reached after success and after expected errors.
            updateLoading(false)
        }
    }

    fun onDeleteItemClicked(itemId: String) {
        val cartItem = state.cartItems[itemId] ?: return
        viewModelScope.launch {
            updateLoading(true)
            // Tracked before the request with the full count, so the removal is recorded even if
            // the request fails.
            trackRemoveFromCart(
                cartItem,
                cartItem.count
            )
            // A count of 0 removes the item whatever its current count.
            when (val outcome = updateCart(
                response = UpdateCartItemResponse(
                    cartItem.id,
                    0,
                    null
                )
            )) {
                is Outcome.Ok -> {
                    updateCart(outcome.value)
                    updateScreenStateWithNewCart()
                    setCartChangedValue()
                }
                is Outcome.Error -> {
                    // Every error is passed on here, and the loading flag is still reset
                    // afterwards.
                    errorHandler.handleError(outcome.error)
                }
            }

            updateLoading(false)
        }
    }

    fun onDeleteAvailableDishesClicked() {
        // Ids are taken before launching, so items added later are not removed.
        val idsToDelete = state.availableCartItems.map { it.itemId }

        // Starts as the current cart, so if the first request fails the same cart is applied
        // again.
        var latestCart = state.cart
        viewModelScope.launch {
            updateLoading(true)
            var lastThrowable: Throwable? = null

            for (cartItemId in idsToDelete) {
                // The item is read again from state on each pass, and ids no longer present are
                // skipped.
                val cartItem = state.cartItems[cartItemId]
                if (cartItem == null) {
                    continue
                }

                trackRemoveFromCart(
                    cartItem,
                    cartItem.count
                )

                when (val outcome = updateCart(
                    response = UpdateCartItemResponse(
                        cartItem.id,
                        0,
                        null
                    )
                )) {
                    is Outcome.Ok -> {
                        latestCart = outcome.value
                    }
                    is Outcome.Error -> {
                        lastThrowable = outcome.error
                        // Stops the loop. With three items where the second fails, the first is
                        // gone, the third is untouched, and the cart from the first response is
                        // applied.
                        break
                    }
                }
            }

            lastThrowable?.let {
                errorHandler.handleError(it)
            }
            // Applied even after a failure, so the deletions that went through are shown.
            updateCart(latestCart)
            updateScreenStateWithNewCart()
            // The cart is marked as changed only when every request succeeded.
            if (lastThrowable == null) {
                setCartChangedValue()
            }

            updateLoading(false)
        }
    }

    fun onDeleteUnavailableItemsClicked() {
        // Same flow as onDeleteAvailableDishesClicked, using the unavailable items.
        val idsToDelete = state.unavailableCartItems.map { it.itemId }

        var latestCart = state.cart
        viewModelScope.launch {
            updateLoading(true)
            var lastThrowable: Throwable? = null

            for (cartItemId in idsToDelete) {
                val cartItem = state.cartItems[cartItemId]
                if (cartItem == null) {
                    continue
                }

                trackRemoveFromCart(
                    cartItem,
                    cartItem.count,
                )

                when (val outcome = updateCart(
                    response = UpdateCartItemResponse(
                        cartItem.id,
                        0,
                        null
                    )
                )) {
                    is Outcome.Ok -> {
                        latestCart = outcome.value
                    }
                    is Outcome.Error -> {
                        lastThrowable = outcome.error
                        // Later items are not tried after a failure.
                        break
                    }
                }
            }

            lastThrowable?.let {
                errorHandler.handleError(it)
            }
            // Shows the deletions that went through before any failure.
            updateCart(latestCart)
            updateScreenStateWithNewCart()
            if (lastThrowable == null) {
                setCartChangedValue()
            }

            updateLoading(false)
        }
    }


    /*
     * Handles cart edits from the cart screen: changing an item's comment, adding a suggested or
     * recommended dish, turning failed adds into a banner message or a handled error, and building
     * tooltip data for dishes the restaurant lacks. Each action reads the current state, calls
     * CartUseCase inside viewModelScope, and on success stores the returned cart before refreshing the
     * screen state. A loading flag is raised before the call and cleared once the outcome is handled.
     */

    /**
     * The two overloads are picked by argument type, and both send the state's current cart type
     * with the response.
     */
    private suspend fun updateCart(response: UpdateCartItemResponse): Outcome<Cart, DramerexError> {
        return cartUseCase.updateCart(state.cartType, response)
    }

    private suspend fun updateCart(response: UpdateCartResponse): Outcome<Cart, DramerexError> {
        return cartUseCase.updateCart(state.cartType, response)
    }

    /**
     * Returns without showing loading when itemId is not a key of state.cartItems.
     */
    fun onDishCommentEventReceived(itemId: String, comment: String) {
        val cartItem = state.cartItems[itemId] ?: return

        viewModelScope.launch {
            updateLoading(true)

            // Only the comment changes, so config is sent as null.
            val response = UpdateCartItemResponse(
                id = cartItem.id,
                count = null,
                comment = comment
            )

            when (val updateResponse = updateCart(response)) {
                is Outcome.Ok -> {
                    updateCart(updateResponse.value)
                    updateScreenStateWithNewCart()
                }

                is Outcome.Error -> errorHandler.handleError(updateResponse.error as Throwable)
            }

            // Reached after either branch, so loading is always cleared once the request finishes.
            updateLoading(false)
        }
    }

    /**
     * Needs a cart, a pre-check and a suggested dish whose pk matches, otherwise nothing happens
     * and loading is never set.
     */
    fun addSuggestedDishToCart(dishId: Int) {
        val cart = state.cart ?: return
        val preCheck = state.preCheck ?: return
        val dish = state.suggestedDishes.firstOrNull { it.pk == dishId } ?: return

        viewModelScope.launch {
            updateLoading(true)
            trackAddDishFromSuggest(dish)
            // The dish becomes a new item with an empty comment, no existing item and no
            // ingredients, tagged with the suggestion's recommendation id.
            val cartItem = cartItemMapper.map(
                dish = dish,
                comment = "",
                switchOption = null,
                additionalOptions = emptySet(),
                specialId = state.specialMenuCategoryId,
                time = cart.interval,
                complimentId = null,
                recommendationId = state.suggestedDishesRecommendationId
            )
            // A cart with no type is added to as CartType.REGULAR.
            val result = cartUseCase.addToCart(
                cartType = cart.cartType ?: CartType.REGULAR,
                deliveryType = preCheck.deliveryType.toString(),
                deliveryFrom = preCheck.restaurantId,
                cartItems = listOf(cartItem)
            )

            when (result) {
                is Outcome.Ok -> {
                    trackAddToCart(dish)
                    updateCart(result.value)
                    // Suggestions are reloaded because they depend on the cart's contents.
                    loadCartSuggest()
                }

                is Outcome.Error -> {
                    // On failure, loading is cleared and the coroutine returns early, so the
                    // screen state and the cart-changed flag stay untouched.
                    handleCartError(dish, result.error)
                    updateLoading(false)
                    return@launch
                }
            }

            updateScreenStateWithNewCart()
            setCartChangedValue()
            updateLoading(false)
        }
    }

    /**
     * Follows the same flow as addSuggestedDishToCart but uses its own isRecommendedDishLoading
     * flag, does not reload suggestions, and reads the cart type from state.cart when the call is
     * made.
     */
    fun onAddRecommendedDishClicked(dishId: Int) {
        val cart = state.cart ?: return
        val preCheck = state.preCheck ?: return
        val dish = state.recommendedDish.find { it.pk == dishId } ?: return

        viewModelScope.launch {
            state = state.copy(
                recommendationDishAdding = true
            )
            val cartItem = cartItemMapper.map(
                dish = dish,
                comment = "",
                switchOption = null,
                additionalOptions = emptySet(),
                specialId = state.specialMenuCategoryId,
                time = cart.interval,
                complimentId = null,
                recommendationId = state.suggestedDishesRecommendationId
            )
            val result = cartUseCase.addToCart(
                cartType = state.cart?.cartType ?: CartType.REGULAR,
                deliveryType = preCheck.deliveryType.toString(),
                deliveryFrom = preCheck.restaurantId,
                cartItems = listOf(cartItem)
            )

            when (result) {
                is Outcome.Ok -> {
                    trackAddToCart(dish)
                    updateCart(result.value)
                    updateScreenStateWithNewCart()
                    setCartChangedValue()
                }

                is Outcome.Error -> {
                    handleCartError(dish, result.error)
                }
            }

            // Cleared after either outcome.
            state = state.copy(
                recommendationDishAdding = false
            )
        }
    }

    /**
     * Unwraps the exception from a DramerexExpectedError and records the failed attempt before
     * deciding how to show it.
     */
    fun handleCartError(dish: Dish, error: DramerexError) {
        val throwable = (error as DramerexExpectedError).exception
        trackTryAddToCart(dish = dish, throwable = throwable)
        // A 428 response carries a message for the user in its JSON body
        val message = if (throwable is HttpException && throwable.code() == 428) {
            // For example, a 428 with body {"message":"Sold out"} yields "Sold out", while a
            // missing body, non-JSON text or a missing key yields null.
            throwable.response()?.errorBody()?.string()?.let { raw ->
                try {
                    JSONObject(raw).getString("message")
                } catch (_: JSONException) {
                    null
                }
            }
        } else {
            null
        }
        // A server message is shown as an inline banner, and any other failure goes to the shared
        // error handler.
        if (message != null) {
            state = state.copy(
                error = message
            )
        } else {
            errorHandler.handleError(throwable)
        }
    }

    /**
     * Builds one tooltip per sku that is short in the pre-check, and replaces the previous list
     * even when the new one is empty.
     */
    private fun checkLeftDishes() {
        val cart = state.cart ?: return
        val preCheck = state.preCheck ?: return
        // A null items list is treated as empty, which leaves an empty tooltip list.
        val groupedById = (cart.items ?: emptyList()).groupBy { it.sku }
        val result = buildList {
            for ((sku, cartItems) in groupedById) {
                val skuValue = sku as Int
                // If several unavailable entries share the sku, the last one is used.
                val preCheckMiss = preCheck.itemsAvailable.findLast { it.sku == skuValue && !it.available }
                val cartItemMiss = cartItems.find { it.id == preCheckMiss?.id }
                // A negative left count is a shortfall, so left = -2 gives amountLacks = 2, and
                // the dish name and item id fall back to "" when no cart item has the pre-check
                // entry's id.
                if ((preCheckMiss?.left ?: 0) < 0) {
                    add(
                        CartLeftDishesTooltipData(
                            left = abs(preCheckMiss?.left ?: 0),
                            name = cartItemMiss?.dish?.name ?: "",
                            id = cartItemMiss?.id ?: ""
                        )
                    )
                }
            }
        }
        state = state.copy(
            leftDishesData = result
        )
    }


    /*
     * Holds the cart screen state and turns user actions into pre-check and cart-update calls. Stock
     * shortages from the last pre-check are turned into a target count for each cart line by
     * buildLefts, and reducePositionsToLeftovers sends updates for lines above their target. Promo
     * codes travel with the pre-check, and its verdict on each code decides which codes stay in state
     * and which message shows. Every network path runs in viewModelScope between updateLoading(true)
     * and updateLoading(false), so each exit branch must clear the loading flag.
     */

    fun reducePositionsToLeftovers() {
        // Does nothing unless a cart, its items and a pre-check result are all present.
        val cart = state.cart ?: return
        val items = cart.items ?: return
        val preCheckResponse = state.preCheck ?: return
        val itemsToUpdate = mutableListOf<UpdateCartItemResponse>()

        val tails = buildLefts(items, preCheckResponse)

        // tails lines up with items by index. A null entry means the line needs no change, and
        // only counts above their target are cut, so counts never grow here.
        items.forEachIndexed { index, cartItemResponse ->
            tails[index]?.let { left ->
                if (cartItemResponse.count > left) {
                    itemsToUpdate.add(UpdateCartItemResponse(cartItemResponse.id, left, null))
                }
            }
        }
        if (itemsToUpdate.isNotEmpty()) {
            sendUpdateCartResponses(itemsToUpdate)
            // The changed flag is set at once, before the launched updates finish.
            setCartChangedValue()
        }
    }

    private fun sendUpdateCartResponses(items: List<UpdateCartItemResponse>) {
        viewModelScope.launch {
            updateLoading(true)
            var cart: Cart? = null
            // Calling async and then await at once runs the updates one after another. cart keeps
            // the latest successful result, and each failure is reported.
            items.forEach {
                cart = async {
                    when (val result = updateCart(it)) {
                        is Outcome.Ok -> result.value
                        is Outcome.Error -> {
                            handleDramerexError(result.error)
                            null
                        }
                    }
                }.await() ?: cart
            }
            updateLoading(false)
            cart?.let {
                updateCart(it)
                updateScreenStateWithNewCart()
            }
        }
    }

    private fun buildLefts(
        items: List<CartItemResponse>,
        preCheckResponse: PreCheckResponse
    ): List<Int?> {
        val tails = mutableListOf<Int?>()
        val tailsBySku = ArrayMap<Any?, Int>()

        // A line counts as short only if the pre-check lists its id as unavailable. Otherwise left
        // becomes Int.MAX_VALUE and the line's entry is null.
        items.forEach { cartItemResponse ->
            val left = preCheckResponse.itemsAvailable
                ?.find { it.id == cartItemResponse.id && !it.available }?.left
                ?: Int.MAX_VALUE

            val tail = when {
                // A negative left is a shortage shared by lines with the same sku, and tailsBySku
                // carries the running balance. Example: two lines of one sku with counts 2 and 3
                // and left -4 store -2 with target 0, then store -2+3=1 with target 1, so five
                // items become one.
                left < 0 -> {
                    // Once the stored balance is zero or more the shortage is covered, so later
                    // lines of that sku keep their count.
                    when (val remains = tailsBySku[cartItemResponse.sku]) {
                        null -> {
                            val value = left + cartItemResponse.count
                            tailsBySku[cartItemResponse.sku] = value
                            value.coerceAtLeast(0)
                        }

                        in 0..Int.MAX_VALUE -> cartItemResponse.count
                        else -> (remains + cartItemResponse.count).also {
                            tailsBySku[cartItemResponse.sku] = it
                        }.coerceAtLeast(0)
                    }
                }

                // Zero left keeps the current count, so reducePositionsToLeftovers makes no update
                // for that line.
                left == 0 -> cartItemResponse.count
                else -> null
            }
            tails.add(tail)
        }
        return tails
    }

    fun onPromoCodeEntered() {
        if (state.pendingPromoCode.isBlank()) return

        viewModelScope.launch {
            updateLoading(true)
            // The pending code is tried together with the codes already applied.
            val promoCodes = state.promoCodes + state.pendingPromoCode
            when (
                val result = preCheckUseCase.getPreCheck(
                    promoCodes = promoCodes,
                    cartType = state.cartType
                )
            ) {
                is Outcome.Ok -> {
                    val preCheckResponse = result.value
                    handlePromoCodes(preCheckResponse.promoCode)
                    updateScreenStateWithNewCart()
                }

                is Outcome.Error -> {
                    (result.error as? DramerexExpectedError)?.exception?.let {
                        errorHandler.handleError(it)
                    }
                    // Whatever the error, the pending input is cleared. Only a
                    // DramerexExpectedError's exception reaches errorHandler.
                    state = state.copy(
                        pendingPromoCode = ""
                    )
                    updateLoading(false)
                    return@launch
                }
            }

            state = state.copy(
                pendingPromoCode = "",
                hideInfoMessage = false
            )
            updateLoading(false)
        }
    }

    private fun handlePromoCodes(promoCodeList: List<PromoCodeResponse>) {
        val promoCodes = mutableListOf<String>()

        // State keeps only codes that are both applicable and valid, and this list replaces the
        // previous one even when an error message follows.
        promoCodeList.filter { it.apply && it.valid }
            .also { correctPromoCodes ->
                promoCodes.addAll(correctPromoCodes.map { it.code })
                state = state.copy(
                    promoCodes = promoCodes.toList()
                )
            }

        // An invalid code's description takes priority. The return skips the check below, so the
        // message for an unapplied code shows only when every code is valid.
        promoCodeList.filterNot { it.valid }
            .also { invalidPromoCodes ->
                if (invalidPromoCodes.isNotEmpty()) {
                    state = state.copy(
                        error = invalidPromoCodes.first().description
                    )
                    promoCodes.clear()
                    return
                }
            }

        promoCodeList.filterNot { it.apply }
            .also { unappliedPromoCodes ->
                if (unappliedPromoCodes.isNotEmpty()) {
                    state = state.copy(
                        error = unappliedPromoCodes.first().description
                    )
                }
            }
    }

    fun onDeletePromoCodeClicked(@Suppress("UNUSED_PARAMETER") promoCode: String) {
        viewModelScope.launch {
            updateLoading(true)
            // Both the stored code and all codes in state are dropped, whatever promoCode holds,
            // so the pre-check that follows runs with an empty list.
            addressStorage.promocode = null
            state = state.copy(
                promoCodes = emptyList()
            )

            when (val response = preCheckUseCase.getPreCheck(
                promoCodes = state.promoCodes,
                cartType = state.cartType
            )) {
                is Outcome.Error -> (response.error as? DramerexExpectedError)
                    ?.exception
                    ?.let {
                        errorHandler.handleError(it)
                    }

                is Outcome.Ok -> updateScreenStateWithNewCart()
            }

            updateLoading(false)
        }
    }

    fun hideInfoMessageVisibility() {
        state = state.copy(
            hideInfoMessage = true
        )
    }

    private fun updatePromoCodesFromStorage() {
        // A stored code replaces the whole list with that single code. A null value leaves the
        // list unchanged.
        addressStorage.promocode?.let { promoCodeList ->
            state = state.copy(
                promoCodes = listOf(promoCodeList)
            )
        }
    }

    /*
     * Turns the latest pre-check result into what the cart screen shows, and decides what a tap on the
     * cart button leads to. Pre-check data comes from state.preCheck, and each result is written back
     * by copying state with one field changed. The screen reacts to those fields: cartButtonState,
     * deliveryNotAvailableReason, showDeliverySelection, timeWarningDialogModel, createOrderModel and
     * minAmountModel. Some of these are one-shot flags, and the screen clears them again through the
     * reset methods. The button handler reads the button type that updateCartButtonState last stored,
     * so the two must stay in step.
     */

    /**
     * Does nothing until a pre-check exists. Special carts whose server minimum is 0 fall back to
     * the settings minimum, multiplied by 100 to match the scale of preCheck.amount. For example,
     * a setting of 500 gives 50000, and an amount of 42000 then shows the warning with a shortfall
     * of format(8000).
     */
    private fun updateCartButtonState() {
        val preCheck = state.preCheck ?: return
        // True when no item is marked unavailable, so the button is enabled only if the list is
        // non-empty and every item is available.
        val notAvailable = preCheck.itemsAvailable.firstOrNull { !it.available } == null
        val enabled = notAvailable && !preCheck.itemsAvailable.isNullOrEmpty()
        val amount = preCheck.amount
        val minAmount =
            if (preCheck.cartType == CartType.SPECIAL) {
                if (preCheck.minAmountForCart?.minAmount == 0) {
                    settingStorage.specialMenuMinCartPriceForOrder * 100
                } else {
                    preCheck.minAmountForCart?.minAmount ?: 0
                }
            } else {
                preCheck.minAmountForCart?.minAmount ?: 0
            }
        val buttonType: CartButtonType =
            if (amount < minAmount) CartButtonType.ShowMinAmountWarning else CartButtonType.CreateOrder
        val buttonText = if (buttonType == CartButtonType.CreateOrder) {
            getCreateOrderButtonText(preCheck)
        } else {
            getMinAmountButtonText(amount, minAmount)
        }
        state = state.copy(
            cartButtonState = CartButtonState(
                isActive = enabled,
                cartButtonType = buttonType,
                mode = state.screenMode,
                text = buttonText
            )
        )
    }

    /**
     * Formats the shortfall, which is positive here because this is only called when the amount is
     * below the minimum.
     */
    private fun getMinAmountButtonText(amountWithDiscount: Int, minAmount: Int) = resourcesWrapper
        .getString(
            R.string.cart_button_min_amount,
            priceFormatter.format(minAmount - amountWithDiscount)
        )

    private fun getCreateOrderButtonText(preCheckResponse: PreCheckResponse): String {
        val amountWithDiscount = preCheckResponse.amountWithDiscount
        // Loyalty amount is stored in whole units and scaled by 100 here. For example, 50 becomes
        // 5000, so 30000 minus 5000 plus 1500 delivery gives a total of 26500.
        val loyaltyDiscount = state.loyaltyAmount * 100
        val deliveryCost = when (preCheckResponse.deliveryType) {
            DeliveryType.DELIVERY -> deliveryPriceCalculator.calculate(preCheckResponse)
            else -> 0
        }
        val total = amountWithDiscount - loyaltyDiscount + deliveryCost
        return resourcesWrapper.getString(R.string.cart_button_format, priceFormatter.format(total))

    }

    /**
     * Stores the server's reason when the chosen delivery type is disabled, or a default text if
     * the reason is blank. Otherwise it stores null, which clears any earlier message.
     */
    private fun checkDeliveryNotAvailable() {
        val preCheck = state.preCheck ?: return
        val error = if (preCheck.deliveryTypeAction?.isDisabled == true) {
            val reason = preCheck.deliveryTypeAction.reason
            if (reason.isNullOrBlank()) {
                resourcesWrapper.getString(R.string.delivety_not_available_default)
            } else {
                reason
            }
        } else {
            null
        }
        state = state.copy(deliveryNotAvailableReason = error)
    }

    /**
     * A CreateOrder button refreshes the pre-check and checks that the cart type has a delivery
     * choice and a still-valid time. It publishes createOrderModel only if every check passes. Any
     * other button type shows a minimum-amount message instead.
     */
    fun onCartButtonClicked() {
        if (state.cartButtonState.cartButtonType == CartButtonType.CreateOrder) {
            viewModelScope.launch {
                // The type-specific checks and the order model below read state after this call
                // completes.
                updatePreCheckWithIndicator()
                when (state.cartType) {
                    CartType.REGULAR -> {
                        val deliveryType = addressStorage.deliveryType
                        if (deliveryType == null) {
                            state = state.copy(showDeliverySelection = true)
                            return@launch
                        } else if (isRegularOrderTimeOver()) {
                            return@launch
                        }
                    }
                    CartType.SPECIAL -> {
                        val eventModel = getSpecialMenuEventModel()
                        // Special-menu orders need both a stored time and a delivery type. A
                        // missing one reopens delivery selection before the time is checked.
                        if (specialMenuStorage.deliveryTimeResult == null || specialMenuStorage.deliveryType == null) {
                            state = state.copy(showDeliverySelection = true)
                            return@launch
                        } else if (isSpecialMenuDeliveryTimeOver()) {
                            eventModel?.let {
                                state = state.copy(specialMenuTimeDialogModel = it)
                            }
                            return@launch
                        }
                    }
                    CartType.BEZ_TARELOK -> {
                        if (bezTarelokStorage.deliveryType == null) {
                            state = state.copy(showDeliverySelection = true)
                            return@launch
                        }
                    }
                    CartType.AIRPORT -> {
                        if (checkAirportPickupTime()) return@launch
                    }
                    else -> {}
                }
                // Without a pre-check, no order model is emitted.
                val model = CreateOrderModel(
                    state.preCheck ?: return@launch,
                    state.loyaltyAmount,
                    state.cartType
                )
                state = state.copy(createOrderModel = model)
            }
        } else {
            // The server's warning text wins. Failing that, only special carts build a local text,
            // and every other case returns without a model.
            val minAmountErrorText = state.preCheck
                ?.minAmountForCart
                ?.warningMessage
                ?: if (state.preCheck?.cartType == CartType.SPECIAL) {
                    val preCheck = state.preCheck ?: return
                    getSpecialMenuMinPriceOrder(preCheck) ?: return
                } else {
                    return
                }


            val model = CartMinAmountModel(
                minAmountErrorText,
                state.cartType,
                state.specialMenuCategoryId
            )
            state = state.copy(cartMinAmountModel = model)
        }
    }

    private fun getSpecialMenuMinPriceOrder(preCheckResponse: PreCheckResponse): String? {
        // Integer division drops the hundredths, so an amount of 49999 counts as 499 against a
        // minimum of 500 and shows a shortfall of 1.
        val amount = preCheckResponse.amount / 100
        return if (settingStorage.specialMenuMinCartPriceForOrder > amount) {
            resourcesWrapper
                .getString(
                    R.string.cart_special_menu_min_price_order,
                    settingStorage.specialMenuMinCartPriceForOrder - amount,
                    settingStorage.specialMenuMinCartPriceForOrder
                )
        } else {
            null
        }
    }

    /**
     * Clears the one-shot flag so delivery selection isn't reopened on the next state emission.
     */
    fun resetShowDeliverySelection() {
        state = state.copy(showDeliverySelection = false)
    }

    /**
     * No stored time, or an ASAP order, is never treated as over. Only a scheduled time missing
     * from the current intervals raises the warning dialog and stops order creation.
     */
    private fun isRegularOrderTimeOver(): Boolean {
        if (createOrderStorage.deliveryTimeResult == null) return false
        if (createOrderStorage.deliveryTimeResult?.isAsap == false) {
            val isTimeOver = isOrderTimeOver(
                createOrderStorage.deliveryTimeResult,
                addressStorage.deliveryType
            )
            if (isTimeOver) {
                state = state.copy(cartTimeWarningDialogModel = CartTimeWarningDialogModel(false))
                return true
            }
        }
        return false
    }

    // The time is over unless the chosen date and time are still among the offered intervals
    private fun isOrderTimeOver(
        time: DeliveryTimeResult?,
        deliveryType: DeliveryType?,
    ): Boolean {
        // Starts as true, so an absent or empty interval list for the type counts as over. For
        // example, date D with time T stays over unless D's slot list contains T. Delivery types
        // other than the two below never count as over.
        var isTimeOver = true
        when (deliveryType) {
            DeliveryType.DELIVERY -> {
                for (interval in state.preCheck?.intervals?.delivery ?: emptyList()) {
                    if (interval.date == time?.date) {
                        interval.intervals.forEach {
                            if (it.time == time?.time) isTimeOver = false
                        }
                    }
                }
            }
            DeliveryType.PICKUP -> {
                for (interval in state.preCheck?.intervals?.takeaway ?: emptyList()) {
                    if (interval.date == time?.date) {
                        interval.intervals.forEach {
                            if (it.time == time?.time) isTimeOver = false
                        }
                    }
                }
            }
            else -> return false
        }
        return isTimeOver
    }

    /**
     * Called after the warning dialog is handled so it isn't shown again from the same state.
     */
    fun resetCartTimeWarningDialogModel() {
        state = state.copy(cartTimeWarningDialogModel = null)
    }


    /*
     * Checks whether a chosen special menu or airport pickup time is still valid, builds the cutlery
     * and bread options from the pre-check, and handles user changes to delivery type, delivery time,
     * cutlery and bread. Every user-facing handler runs in viewModelScope in the same order: loading
     * on, refresh or update the cart, rebuild screen state with updateScreenStateWithNewCart, then
     * loading off. Results go back into the shared state through copy, so each step replaces the whole
     * CartScreenState. The time checks read storage objects and may clear a stored special menu time
     * as a side effect.
     */

    /**
     * Returns true when the special menu delivery time is missing, unparseable or earlier than the
     * first allowed day. Any exception thrown while reading or parsing also yields true, so a
     * failure counts as an expired time.
     */
    private fun isSpecialMenuDeliveryTimeOver(): Boolean {
        return try {
            val format = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
            // Without a stored delivery date there is nothing to compare, so the time is treated
            // as over.
            val deliveryDate = specialMenuStorage.deliveryTimeResult?.date ?: return true
            val specialMenuEvent =
                specialMenuStorage.specialMenuEventList.find { it.id == state.specialMenuCategoryId }
            // With no matching event, the earliest day starts from now and the delay is 0.
            var dateFrom = specialMenuEvent?.dataFrom ?: Date()
            val dateTo = specialMenuEvent?.dataTo
            val delay = specialMenuEvent?.delay ?: 0
            // Adds one extra day when the generator reports it is after 2 PM; for example, delay 2
            // after 2 PM gives addDays(dateFrom, 3).
            val after2PM = if (specialMenuIntervalGenerator.isAfter2PM()) 1 else 0
            // The chosen time is dropped once the event has no end date or has already ended
            if (specialMenuEvent?.dataTo == null || dateTo != null && dateTo.before(Date())) {
                // deliveryDate was read before this line, so the comparison below still uses the
                // value that is cleared here.
                specialMenuStorage.deliveryTimeResult = null
            }
            // An event start already in the past is replaced by the current moment plus the delay
            // days.
            if (dateFrom.before(Date())) {
                dateFrom = Date()
                dateFrom = specialMenuIntervalGenerator.addDays(dateFrom, delay + after2PM)
            }
            val date = format.parse(deliveryDate)
            // Formatting dateFrom and parsing it back drops the time of day. A delivery on the
            // same day as dateFrom is therefore not before it and stays valid; only earlier days
            // count as over.
            date != null && date.before(format.parse(format.format(dateFrom)))
        } catch (t: Throwable) {
            true
        }
    }

    /**
     * Returns null when no event matches the category id in state; otherwise maps the found event
     * together with that id.
     */
    private fun getSpecialMenuEventModel(): SpecialMenuEventModel? {
        return specialMenuStorage.specialMenuEventList.find { it.id == state.specialMenuCategoryId }
            ?.let { specialMenuEventMapper.map(it, state.specialMenuCategoryId, 0) }
    }

    fun resetSpecialMenuTimeDialogModel() {
        state = state.copy(specialMenuTimeDialogModel = null)
    }

    /**
     * Returns true when a warning dialog was put into state, and false when the stored airport
     * pickup time is still usable.
     */
    private fun checkAirportPickupTime(): Boolean {
        return when {
            // No time has been chosen yet, so the dialog is flagged as a first init.
            airportStorage.deliveryTimeResult == null -> {
                state = state.copy(cartTimeWarningDialogModel = CartTimeWarningDialogModel(isTimeNull = true))
                true
            }

            // A chosen time that has already passed gives the same dialog with isFirstInit false.
            isOrderTimeOver(airportStorage.deliveryTimeResult, DeliveryType.PICKUP) -> {
                state = state.copy(cartTimeWarningDialogModel = CartTimeWarningDialogModel(isTimeNull = false))
                true
            }

            else -> false
        }
    }

    fun resetCreateOrderModel() {
        state = state.copy(createOrderModel = null)
    }

    fun resetCartMinAmountModel() {
        state = state.copy(cartMinAmountModel = null)
    }

    /**
     * Refreshes the cart after the delivery type changes. The airport event is sent only after the
     * state has been rebuilt, and loading is turned off last.
     */
    fun onDeliveryTypeReceived() {
        viewModelScope.launch {
            updateLoading(true)
            updateCart()
            updateScreenStateWithNewCart()
            if (state.cartType == CartType.AIRPORT) {
                DramerexApplication.self.sendEvent(CartEvents.AirportCartChanged)
            }
            updateLoading(false)
        }
    }

    fun onDeliveryTimeReceived(result: DeliveryTimeResult) {
        when (state.cartType) {
            // Only regular carts store the result in createOrderStorage; other cart types leave
            // that storage untouched and just rebuild the screen.
            CartType.REGULAR -> createOrderStorage.deliveryTimeResult = result
            else -> Unit
        }

        // The storage write above runs before this coroutine starts, so the rebuild already sees
        // the new time.
        viewModelScope.launch {
            updateLoading(true)
            updateScreenStateWithNewCart()
            updateLoading(false)
        }
    }

    private fun buildAdditionalItemsData() {
        // Without a pre-check the state is left unchanged.
        val preCheck = state.preCheck ?: return
        state = state.copy(
            isNeedCutlery = preCheck.isNeedCutlery ?: false,
            isNeedBread = preCheck.isNeedBread ?: false,
            cutleryPriceTotal = if (settingStorage.isShowCaptionForCutlery) {
                "+${priceFormatter.format(preCheck.cutleryPrice ?: 0)} к сумме заказа"
            } else {
                null
            },
            breadPriceTotal = if (settingStorage.isShowCaptionForBread) {
                "+${priceFormatter.format(preCheck.breadPrice ?: 0)} к сумме заказа"
            } else {
                null
            },
            cutleryPrice = preCheck.cutleryPrice?.let { if (it != 0) priceFormatter.format(it) else null },
            breadPrice = preCheck.breadPrice?.let { if (it != 0) priceFormatter.format(it) else null }
        )
    }

    fun onCutleryItemClicked(value: Boolean) {
        viewModelScope.launch {
            updateLoading(true)
            // The bread flag comes from the current state, so changing cutlery keeps the bread
            // choice as it is.
            val response = UpdateCartResponse(
                isNeedCutlery = value,
                isNeedBread = state.isNeedBread
            )
            // On success the returned cart is stored before the screen is rebuilt from it. On
            // error the handler gets the error and the cart is not updated.
            when (val result = updateCart(response)) {
                is Outcome.Ok -> {
                    updateCart(result.value)
                    updateScreenStateWithNewCart()
                }

                is Outcome.Error -> errorHandler.handleError(result.error)
            }
            // Loading is cleared after either outcome.
            updateLoading(false)
        }
    }

    fun onBreadItemClicked(value: Boolean) {
        viewModelScope.launch {
            updateLoading(true)
            // This mirrors the cutlery handler: the cutlery choice comes from state and only bread
            // changes.
            val response = UpdateCartResponse(
                isNeedCutlery = state.isNeedCutlery,
                isNeedBread = value
            )
            when (val result = updateCart(response)) {
                is Outcome.Ok -> {
                    updateCart(result.value)
                    updateScreenStateWithNewCart()
                }

                is Outcome.Error -> errorHandler.handleError(result.error)
            }
            updateLoading(false)
        }
    }

    /*
     * Keeps the cart screen's state for a Compose UI, replacing it with a copy on every change. Layout
     * callbacks feed measured heights and positions into that state, and these values decide whether
     * the unavailable-dishes tooltip and header show. Server pre-check settings decide the
     * notification banner and whether dish replacement is offered, with a two-week cooldown kept in
     * CartStorage. Replacing a dish runs in viewModelScope as a remove call followed by an add call
     * through CartUseCase. It then refreshes the screen and marks the cart changed, so
     * sendCartChangedEvent can broadcast an event chosen by cart type.
     */

  /**
   * Stores the visible screen height; onUnavailableDishesHeaderPositionChanged compares header
   * positions against it, and until it is set that comparison uses whatever initial value the
   * state holds.
   */
  fun onScreenHeightChanged(value: Dp) {
    state = state.copy(screenHeight = value)
  }

  private fun initUnavailableDishesHeaderVisibility(value: Boolean) {
    state = state.copy(unavailableDishesTooltipVisibility = value)
  }

  /**
   * Positions below the screen bottom are ignored. With screenHeight 640dp, a header at 700dp
   * changes nothing, while one at 600dp hides the tooltip and records the header as shown.
   */
  fun onUnavailableDishesHeaderPositionChanged(position: Dp) {
    if (position > state.screenHeight) {
      return
    }
    state = state.copy(
      unavailableDishesTooltipVisibility = false,
      isUnavailableDishesHeaderVisible = true
    )
  }

  /**
   * The tooltip appears only when there are unavailable items and their header has not been seen.
   * Once the header is recorded as visible, this always yields false.
   */
  fun updateUnavailableDishesTooltipVisibility() {
    val isVisible = state.unavailableCartItems.isNotEmpty() &&
      !state.isUnavailableDishesHeaderVisible

    state = state.copy(unavailableDishesTooltipVisibility = isVisible)
  }

  private fun setCartChangedValue() {
    state = state.copy(isCartChanged = true)
  }

  fun onColumnHeightChanged(value: Int) {
    state = state.copy(columnHeight = value)
  }

  fun onSuggestedDishesItemVisibilityChanged(value: Boolean) {
    state = state.copy(isSuggestedDishesItemVisible = value)
  }

  /**
   * Does nothing unless a cart change was recorded, and cart types outside the four listed return
   * without sending. The flag is not cleared here, so each later call sends the event again.
   */
  fun sendCartChangedEvent() {
    if (state.isCartChanged) {
      val event = when (state.cartType) {
        CartType.REGULAR -> CartEvents.RegularCartChanged
        CartType.SPECIAL -> CartEvents.SpecialMenuCartChanged
        CartType.BEZ_TARELOK -> CartEvents.BezTarelokCartChanged
        CartType.AIRPORT -> CartEvents.AirportCartChanged
        else -> return
      }

      DramerexApplication.self.sendEvent(event)
    }
  }

  private fun buildCartNotificationItemModel() {
    // Returns without touching state when there is no pre-check. A showNotificationItem of false,
    // which a button click sets, keeps the banner hidden on later rebuilds even if the server
    // still asks to show it.
    val preCheck = state.preCheck ?: return

    val shouldShowNotification = preCheck.cartSettings?.isShowNotification ?: false

    if (state.showNotificationItem == false || !shouldShowNotification) {
      state = state.copy(showNotificationItem = false)

      return
    }

    val cartNotificationItemModel = CartNotificationItemModel(
      isVisible = preCheck.cartSettings?.isShowNotification ?: false,
      bodyText = preCheck.cartSettings?.notificationBody ?: "",
      buttonText = preCheck.cartSettings?.notificationButtonText,
      buttonTextColor = runCatching {
        // A missing color string falls back to DEFAULT_COLOR inside the block. A string that
        // parseColor rejects throws, and runCatching turns that into the same fallback.
        preCheck.cartSettings?.notificationButtonTextColor
          ?.let { Color(AndroidColor.parseColor(it)) } ?: Color(DEFAULT_COLOR)
      }.getOrDefault(Color(DEFAULT_COLOR)),
      buttonTextColorDark = runCatching {
        preCheck.cartSettings?.notificationButtonTextColorDark
          ?.let { Color(AndroidColor.parseColor(it)) } ?: Color(DEFAULT_COLOR)
      }.getOrDefault(Color(DEFAULT_COLOR)),
      buttonLink = preCheck.cartSettings?.notificationButtonLink
    )

    state = state.copy(
      showNotificationItem = true,
      notificationItem = cartNotificationItemModel
    )
  }

  /**
   * Deeplinks the app supports open DashboardActivity with the parsed URI, and any other non-blank
   * link opens in WebActivity. Nothing starts if no activity is active, and the banner is hidden
   * in every case, including a null or blank link.
   */
  fun onNotificationButtonClicked(link: String?) {
    if (!link.isNullOrBlank()) {
      if (deeplinkHelper.isDeeplinkSupported(link)) {
        DramerexApplication.self
          .currentActiveActivity
          ?.let {
            it.startActivity(
              DashboardActivity.createDeeplinkIntent(
                context = it,
                data = Uri.parse(link)
              )
            )
          }
      } else {
        DramerexApplication.self
          .currentActiveActivity
          ?.let { WebActivity.startActivity(it, WebViewModel("", link, null)) }
      }
    }

    state = state.copy(showNotificationItem = false)
  }

  private fun updateReplacementAvailability() {
    val preCheck = state.preCheck
    // Replacement is available only when the server enables it and at least 14 days (1,209,600,000
    // ms) have passed since the stored replacement time. With no time stored the count starts from
    // 0, so the cooldown is already over.
    val replacementsEnabledByServer = preCheck?.cartSettings?.enableDishReplacements ?: false
    val lastReplacement = cartStorage.lastDishReplacedAt ?: 0L
    val TWO_WEEKS_MILLIS = 14L * 24 * 60 * 60 * 1000
    val replacementAvailableByTime = System.currentTimeMillis() - lastReplacement >= TWO_WEEKS_MILLIS
    val canReplaceDishes = replacementsEnabledByServer && replacementAvailableByTime

    state = state.copy(
      enableDishReplacements = replacementsEnabledByServer,
      showDishReplacementHint = canReplaceDishes
    )

  }

  /**
   * Only opens the replace sheet for this item; the overload taking an id and a Dish performs the
   * replacement.
   */
  fun onReplaceDishClicked(item: CartItemModel) {
    state = state.copy(cartItemForReplace = item)
  }

  fun onReplaceDishBottomSheetDismissed() {
    state = state.copy(cartItemForReplace = null)
  }

  fun onReplaceDishClicked(cartItemId: String, dish: Dish) {
    val cart = state.cart ?: return

    // Builds the new cart line from the chosen dish with no variant or modifiers. It carries the
    // current special-menu category, the cart's interval and the suggestion recommendation id.
    // Without a loaded cart, nothing happens.
    val cartItemResponse = cartItemMapper.map(
      dish = dish,
      comment = "",
      switchOption = null,
      additionalOptions = emptySet(),
      specialId = state.specialMenuCategoryId,
      time = cart.interval,
      complimentId = null,
      recommendationId = state.suggestedDishesRecommendationId
    )

    replaceDishInCart(cartItemId, cartItemResponse)
  }

  private fun replaceDishInCart(
    cartItemId: String,
    cartItemResponse: CartItemResponse
  ) {
    // Returns before any coroutine starts if the item, cart or pre-check is missing, so loading is
    // never switched on in that case.
    val itemToReplace = state.cartItems[cartItemId] ?: return
    val cart = state.cart ?: return
    val preCheck = state.preCheck ?: return

    viewModelScope.launch {
      onReplaceDishBottomSheetDismissed()
      updateLoading(true)
      trackRemoveFromCart(itemToReplace, itemToReplace.count)

      // Setting the quantity to zero removes the replaced item from the cart
      val updateResponse = UpdateCartItemResponse(
        id = itemToReplace.id,
        count = 0,
        comment = null
      )

      // The old item is removed first, and the add is attempted only after removal succeeds. A
      // failed removal goes to errorHandler and is tracked as a failed add attempt for the new
      // dish.
      when (val updateOutcome = updateCart(updateResponse)) {
        is Outcome.Ok -> {
          cartItemResponse.dish?.let { trackAddToCart(dish = it) }

          // Falls back to REGULAR when the cart has no type; the order type is the string form of
          // the pre-check delivery type.
          val addOutcome = cartUseCase.addToCart(
            cartType = cart.cartType ?: CartType.REGULAR,
            deliveryType = preCheck.deliveryType.toString(),
            deliveryFrom = preCheck.restaurantId,
            cartItems = listOf(cartItemResponse)
          )

          when (addOutcome) {
            is Outcome.Ok -> {
              updateCart(addOutcome.value)
              // The cooldown timestamp is stored only after both the removal and the add succeed.
              cartStorage.lastDishReplacedAt = System.currentTimeMillis()
            }

            is Outcome.Error -> handleDramerexError(addOutcome.error)
          }
        }

        is Outcome.Error -> {
          errorHandler.handleError(throwable = updateOutcome.error)

          cartItemResponse.dish?.let { trackTryAddToCart(dish = it, throwable = updateOutcome.error) }
        }
      }

      // These run on every path, success or error, so the screen is refreshed, the cart is marked
      // changed and loading is cleared even when the replacement fails.
      updateScreenStateWithNewCart()
      setCartChangedValue()
      updateLoading(false)
    }
  }

  companion object {
    /**
     * Fallback color for the notification button text when the server value is absent or cannot be
     * parsed.
     */
    private const val DEFAULT_COLOR: Long = 0xFF798180
  }


    /*
     * This view model handles the cart screen's actions: replacing a dish, toggling loyalty points,
     * taking a cheaper delivery offer, loading recommendations and creating a default cart. It also
     * reports analytics events for these actions. Each handler reads the current snapshot with
     * getState and stores a modified copy with setState, so changes build on the latest state.
     * Delivery choices are written to StorageService under the current cartType before a broadcast is
     * sent. Expected errors either become a message in state or go to the shared ComposeErrorHandler.
     */

    fun onReplaceDishClickedInDetails(cartItemResponse: CartItemResponse) {
        // When no cart item has been picked for replacement, the call does nothing; otherwise that
        // item's id and the chosen dish go to replaceDishInCart.
        val replaceItemId = state.cartItemForReplace?.itemId ?: return
        return replaceDishInCart(replaceItemId, cartItemResponse)
    }

    private fun handleDramerexError(error: DramerexError?) {
        // The error must be a non-null DramerexExpectedError, since the unchecked cast throws
        // for anything else.
        val exception = (error as DramerexExpectedError).exception
        // 428 carries a message for the user in the error body
        val message =
            if (exception is HttpException && exception.code() == 428) {
                // A missing error body gives null, and so does a body that is not JSON or has no
                // string "message", because getString throws JSONException.
                exception.response()?.errorBody()?.string()?.let { body ->
                    try {
                        JSONObject(body).getString("message")
                    } catch (e: JSONException) {
                        null
                    }
                }
            } else {
                null
            }
        // For example, a 428 with body {"message":"text"} stores "text" in messageToReplace, while
        // a 500, or a 428 with a plain-text body, goes to errorHandler.
        if (message != null) {
            state = state.copy(error = message)
        } else {
            errorHandler.handleError(exception)
        }
    }

    fun onToggleUseLoyaltyPoints(value: Boolean) {
        // Without a preCheck nothing changes, not even the loyaltyUsePoint flag.
        state.preCheck?.let { preCheck ->
            val loyaltyPointsString = buildLoyaltyPointsString(
                preCheck,
                state.loyaltyMaxPointsCharge,
                value,
            )

            // Switching on applies the whole loyaltyMaxPointsCharge (a maximum of 150 gives
            // loyaltyPoints 150), and switching off resets it to 0; no partial amount is ever set
            // here.
            state = state.copy(
                    useLoyaltyPoints = value,
                    loyaltyAmount = if (value) state.loyaltyMaxPointsCharge else 0,
                    loyaltyPoints = loyaltyPointsString,
                )

            // This runs after setState, so the button is computed from the new loyalty values.
            updateCartButtonState()
        }
    }

    fun onLowCostDeliveryHintButtonClicked(context: Context) {
        // Nothing happens unless a cheaper delivery option is in state.
        state.lowCostDeliveryModel?.let { lowCostDeliveryModel ->
            storageService.setDeliveryTimeResult(state.cartType, lowCostDeliveryModel.deliveryTimeResult)
            storageService.storeDeliveryRestaurant(state.cartType, lowCostDeliveryModel.departmentId)

            onRegularMenuDeliveryTimeChanged(context)
        }
    }

    private fun onRegularMenuDeliveryTimeChanged(context: Context) {
        SubmitDeliveryTypeBroadcastReceiver.broadcast(context)
    }

    suspend fun updateRecommendations() {
        // If there is no preferred restaurant, null is sent as its id, and the cart type is sent
        // as its toString text.
        val preferredRestaurantId = storageService.getPreferredRestaurantId(state.cartType)
        val cartType = state.cartType.toString()
        // Any failure of the request is caught and ignored, so the previous recommendations stay
        // in state.
        runCatching {
            dishService.getRecommendations(
                preferredRestaurantId.toString(),
                cartType,
            )
        }.onSuccess { recommendations ->
            val mappedRecommendations = cartItemModelMapper.mapSuggestedDishes(recommendations)
            // The raw and mapped lists are written in one copy, so they always match.
            state = state.copy(
                    recommendedDish = recommendations,
                    recommendedDishItems = mappedRecommendations
                )
        }
    }

    suspend fun createDefaultCart() {
        cartUseCase.createDefaultCart(state.cartType)
    }

    private fun trackOpenCart(cart: Cart) {
        // A cart without a type is reported as REGULAR; the category's specialId comes from the
        // first item of the cart in state, not from the cart argument.
        val type = cart.cartType ?: CartType.REGULAR
        val element = analyticsItemCategoryStringBuilder.buildCategoryString(type, state.cart?.items?.firstOrNull()?.specialId)
        val appSection = state.appSection?.toAnalyticValue() ?: ""
        // The discounted amount is preferred, then the plain amount, then 0; for example, amount
        // 500 with a discounted amount of 450 reports 450.
        val amount = (cart.amountWithDiscount ?: cart.amount) ?: 0
        val cartItems = cart.items ?: listOf()
        val deliveryCost = state.preCheck?.let { deliveryPriceCalculator.calculate(it) }
        val departmentId = state.departmentId
        // Times get a minutes suffix, so 15 becomes "15 мин."; a null time stays null.
        val minShippingTime = state.minShippingTime?.let { "$it мин." }
        val maxShippingTime = state.maxShippingTime?.let { "$it мин." }

        analytics.trackOpenCartScreen(
            amount,
            element,
            cartItems,
            deliveryCost,
            appSection,
            departmentId,
            minShippingTime,
            maxShippingTime
        )
    }

    /**
     * The count defaults to 1, for removing a single unit.
     */
    private fun trackRemoveFromCart(
        item: CartItemResponse,
        count: Int = 1
    ) {
        val element = analyticsItemCategoryStringBuilder.buildCategoryString(state.cartType, state.specialMenuCategoryId)
        analytics.trackRemoveFromToCart(
            item.sku,
            item.dish?.name ?: "",
            element,
            null,
            (item.amountWithDiscount ?: item.amount) ?: 0,
            count
        )
    }

    /**
     * A missing dish name is reported as an empty string, and the price falls back from the
     * discounted amount to the amount, then to 0.
     */
    private fun trackAddToCart(item: CartItemResponse) {
        val element = analyticsItemCategoryStringBuilder.buildCategoryString(state.cartType, state.specialMenuCategoryId)
        analytics.trackAddToCart(
            item.sku,
            item.dish?.name ?: "",
            element,
            null,
            (item.amountWithDiscount ?: item.amount) ?: 0,
            AppSection.Cart.toAnalyticValue(),
        )
    }

    /**
     * This is the dish overload used for replacements: it passes true to the category builder and
     * reports the Replace section.
     */
    private fun trackAddToCart(dish: Dish) {
        val element = analyticsItemCategoryStringBuilder.buildCategoryString(
            state.cartType, state.specialMenuCategoryId, true
        )
        analytics.trackAddToCart(
            dish.sku,
            dish.name,
            element,
            null,
            dish.price,
            AppSection.Replace.toAnalyticValue(),
        )
    }

    /**
     * The reason defaults to "error", and a status code is sent only when the throwable is an
     * HttpException; the quantity is always 1.
     */
    private fun trackTryAddToCart(
        dish: Dish,
        category: String? = null,
        reason: String? = "error",
        throwable: Throwable? = null
    ) {
        analytics.trackTryAddToCart(
            dish.sku,
            dish.name,
            category,
            reason,
            (throwable as? HttpException)?.code(),
            dish.price,
            1,
        )
    }

    fun trackShowCartSuggest() {
        // Nothing is sent without a recommendation id, and missing decision or variation ids are
        // sent as empty strings.
        if (state.suggestedDishesRecommendationId == null) return
        analytics.trackShowCartSuggest(
            recommendationId = state.suggestedDishesRecommendationId!!,
            decisionId = state.suggestedDishesDecisionId ?: "",
            variationId = state.suggestedDishesVariationId ?: "",
        )
    }

    private fun trackAddDishFromSuggest(dish: Dish) {
        // The same guard applies here; a missing slotId becomes an empty string and the count is
        // fixed at 1.
        if (state.suggestedDishesRecommendationId == null) return
        analytics.trackAddDishFromSuggest(
            recommendationId = state.suggestedDishesRecommendationId!!,
            decisionId = state.suggestedDishesDecisionId ?: "",
            variationId = state.suggestedDishesVariationId ?: "",
            sku = dish.sku,
            slotId = dish.slotId ?: "",
            quantity = 1,
            amount = dish.price,
            cartType = state.cartType)
    }
}
