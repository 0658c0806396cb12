/*
 * Drives the compliments cart screen by keeping one Compose state object that every action
 * replaces with a copy. Picking a compliment either adds it at once, when the cart is shown, or
 * stores it until a restaurant is chosen. Choosing a restaurant clears the cart if the
 * isBezTarelok flag differs, adds the stored compliment, then refreshes the restaurant model. Cart
 * changes go through CartUseCase with the compliment cart type; on success they rebuild the dish
 * map and broadcast RegularCartChanged. Ordering builds a request from the stored profile and
 * opens a success bottom sheet.
 */
package ru.dramerex.android.v2.feature.profile.compliments.cart

import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import javax.inject.Inject

import kotlinx.coroutines.launch

import retrofit2.HttpException

import ru.dramerex.android.R
import ru.dramerex.android.core.analytics.AppSection
import ru.dramerex.android.core.android.application.DramerexApplication
import ru.dramerex.android.core.framework.ResourcesWrapper
import ru.dramerex.android.core.storage.StorageService
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.core.storage.auth.ProfileStorage
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.feature.cart.events.CartEvents
import ru.dramerex.android.feature.cart.service.dto.UpdateCartItemResponse
import ru.dramerex.android.feature.order.create.mapper.UserProfileRecipientMapper
import ru.dramerex.android.feature.recipient.create.domain.Recipient
import ru.dramerex.android.feature.restaurant.details.fragment.menu.mapper.DishResponseMapper
import ru.dramerex.android.feature.restaurant.details.fragment.menu.recyclerview.item.DishItemModel
import ru.dramerex.android.feature.restaurant.pick.mapper.RestaurantMapper
import ru.dramerex.android.service.dto.Cart
import ru.dramerex.android.service.dto.CartItemResponse
import ru.dramerex.android.service.dto.Dish
import ru.dramerex.android.service.dto.order.create.CreateOrderRequest
import ru.dramerex.android.service.dto.order.create.OrderResponse
import ru.dramerex.android.v2.core.analytics.AnalyticsActions
import ru.dramerex.android.v2.core.analytics.AnalyticsItemCategoryStringBuilder
import ru.dramerex.android.v2.core.android.errorhandler.ComposeErrorHandler
import ru.dramerex.android.v2.core.android.errorhandler.ErrorListener
import ru.dramerex.android.v2.core.state.DramerexExpectedError
import ru.dramerex.android.v2.core.state.Outcome
import ru.dramerex.android.v2.feature.dashboard.menu.usecase.CartUseCase
import ru.dramerex.android.v2.feature.error.connection.isConnectivityOrServerIssue
import ru.dramerex.android.v2.feature.profile.compliments.order.ComplimentsOrderBottomSheetStateMapper
import ru.dramerex.android.v2.service.OrderService

/**
 * Implements ErrorListener so that error messages delivered through onError end up in the screen
 * state.
 */
class ComplimentsCartViewModel @Inject constructor(
    private val errorHandler: ComposeErrorHandler,
    private val cartUseCase: CartUseCase,
    private val dishResponseMapper: DishResponseMapper,
    private val analyticsItemCategoryStringBuilder: AnalyticsItemCategoryStringBuilder,
    private val analytics: AnalyticsActions,
    private val storageService: StorageService,
    private val restaurantMapper: RestaurantMapper,
    private val profileStorage: ProfileStorage,
    private val userProfileRecipientMapper: UserProfileRecipientMapper,
    private val orderService: OrderService,
    private val resourcesWrapper: ResourcesWrapper,
    private val complimentsOrderBottomSheetStateMapper: ComplimentsOrderBottomSheetStateMapper,
) : ViewModel(), ErrorListener {

    /**
     * Every write replaces the whole object through copy, so observers always see a consistent
     * snapshot. Coroutines run on viewModelScope, whose default dispatcher is the main thread, so
     * there are no concurrent writers.
     */
    var state: ComplimentsCartScreenState by mutableStateOf(ComplimentsCartScreenState())

    init {
        // Registration happens at construction, so failures from the first action can already
        // reach the state.
        errorHandler.setErrorListener(this)
    }

    override fun onError(message: String) {
        // The message stays visible until hideError sets it back to null.
        state = state.copy(error = message)
    }

    fun hideError() {
        state = state.copy(error = null)
    }

    /**
     * Adding right away needs a known restaurant, because the item is stamped with
     * state.restaurantId. Without a displayed cart, the choice is only remembered for
     * onRestaurantSelected.
     */
    fun onOnTableComplimentSelected(item: CartItemResponse, isCartDisplayed: Boolean) {
        if (isCartDisplayed) {
            addToCartItem(item)
            return
        }
        state = state.copy(selectedCompliment = item)
    }

    fun onRestaurantSelected(restId: Int, onCartUpdated: () -> Unit = {}) {
        viewModelScope.launch {
            // The previous restaurant's model and dishes are dropped before the async work, so
            // stale items are not shown while loading.
            state = state.copy(
                isLoading = true,
                restaurantId = restId,
                restaurantItemModel = null,
                dishes = emptyMap(),
            )
            // The check must run before the add; otherwise the freshly added compliment would be
            // wiped with the cart. onCartUpdated runs whether or not the add succeeded.
            checkDiffRestaurant(restId)
            addItemToCart()
            onCartUpdated()
            updateRestaurantItemModel(restId)
            state = state.copy(isLoading = false)
        }
    }

    private suspend fun addItemToCart() {
        // With no pending selection, nothing is added and no event is sent. selectedCompliment is
        // not cleared here, so every later restaurant selection adds it again.
        val complimentsToAdd = state.selectedCompliment ?: return
        addToCartItemSuspendable(complimentsToAdd)
        DramerexApplication.self.sendEvent(CartEvents.RegularCartChanged)
    }

    /**
     * A null cart empties state.cart but keeps the existing dish map and restaurant model.
     */
    fun updateCart(cart: Cart?) {
        state = state.copy(cart = cart)
        cart?.deliveryFrom?.pk?.let {
            updateRestaurantItemModel(it)
        }
        cart?.let { buildDishItems(it) }
    }

    // Clears the cart when switching between restaurants of a different "bez tarelok" kind.
    private suspend fun checkDiffRestaurant(selectedResId: Int) {
        // Nothing is cleared when there is no cart, the cart has no source restaurant, or the
        // chosen id is not in storage. state.cart itself is not reset here; only a later
        // successful add replaces it.
        val cart = state.cart ?: return
        val currentRest = cart.deliveryFrom ?: return
        val selectedRestaurant = storageService.getRestaurantById(selectedResId) ?: return
        if (currentRest.isBezTarelok != selectedRestaurant.isBezTarelok) {
            cartUseCase.clearCart(CartType.COMPLIMENT_IN_RESTAURANT)
            DramerexApplication.self.sendEvent(CartEvents.RegularCartChanged)
        }
    }

    /**
     * Launches the add without waiting for it. RegularCartChanged is sent even when the add
     * failed.
     */
    private fun addToCartItem(item: CartItemResponse) {
        viewModelScope.launch {
            state = state.copy(isLoading = true)
            addToCartItemSuspendable(item)
            DramerexApplication.self.sendEvent(CartEvents.RegularCartChanged)
            state = state.copy(isLoading = false)
        }
    }

    private suspend fun addToCartItemSuspendable(item: CartItemResponse) {
        // The item's own restaurantId is overridden with the one from state.
        val itemToSend = item.copy(
            restaurant = state.restaurantId
        )
        val result = cartUseCase.addToCart(
            CartType.COMPLIMENT_IN_RESTAURANT,
            state.deliveryType.toString(),
            state.restaurantId,
            listOf(itemToSend),
        )
        // Only DramerexExpectedError carries an exception to the handler. Other errors are
        // tracked with a null status and otherwise produce no message.
        when (result) {
            is Outcome.Ok -> {
                state = state.copy(cart = result.value)
                buildDishItems(result.value)
                item.dish?.let { trackAddToCart(it) }
            }
            is Outcome.Error -> {
                val exception = (result.error as? DramerexExpectedError)?.exception
                item.dish?.let { trackTryAddToCart(it, throwable = exception) }
                exception?.let { errorHandler.handleError(it) }
            }
        }
    }

    /**
     * Rebuilds the map from scratch, keyed by cart item id. Items without a dish are skipped, and
     * a null item list yields an empty map. On duplicate ids, toMap keeps the last entry.
     */
    private fun buildDishItems(cart: Cart) {
        val dishItems = (cart.items ?: emptyList()).mapNotNull { cartItemResponse ->
            val dish = cartItemResponse.dish ?: return@mapNotNull null
            val dishItemModel = dishResponseMapper.map(
                dish = dish,
                deliveryType = state.deliveryType,
            )
            return@mapNotNull (cartItemResponse.id to dishItemModel)
        }.toMap()

        state = state.copy(dishes = dishItems)
    }

    /**
     * Removes one unit at a time: an item with count 3 is updated to 2, and one with count 1 is
     * sent with count 0. The early returns happen before isLoading is set, so a missing cart or
     * item leaves the spinner untouched.
     */
    fun onDeleteItemClicked(cartItemId: String, item: DishItemModel) {
        viewModelScope.launch {
            val dish = item.dish
            val cart = state.cart ?: return@launch
            val cartItem = cart.items?.firstOrNull { cartItem -> cartItem.id == cartItemId } ?: return@launch

            state = state.copy(isLoading = true)

            val updateRequest = UpdateCartItemResponse(
                id = cartItem.id,
                count = cartItem.count - 1,
                null,
            )
            val result = cartUseCase.updateCart(CartType.COMPLIMENT_IN_RESTAURANT, updateRequest)
            when (result) {
                is Outcome.Ok -> {
                    state = state.copy(cart = result.value)
                    buildDishItems(result.value)
                    trackRemoveFromCart(dish)
                    DramerexApplication.self.sendEvent(CartEvents.RegularCartChanged)
                }
                is Outcome.Error -> {
                    val exception = (result.error as DramerexExpectedError).exception
                    errorHandler.handleError(exception)
                }
            }

            // Runs after both outcomes, so loading always ends once the update has returned.
            state = state.copy(isLoading = false)
        }
    }

    /**
     * When no profile is stored, nothing happens and the user gets no feedback.
     */
    fun onOrderButtonClicked() {
        profileStorage.profile?.let { user ->
            val recipient = userProfileRecipientMapper.map(user)
            val orderData = createOrderData(recipient = recipient, deliverType = state.deliveryType)
            createOrder(orderData)
        }
    }

    /**
     * The comment and promo codes are empty and every extra is off. The request identifies the
     * cart only through cartType, and the recipient's id goes into addressId.
     */
    private fun createOrderData(recipient: Recipient, deliverType: DeliveryType): CreateOrderRequest {
        return CreateOrderRequest(
            comment = "",
            needBread = false,
            promoCode = emptyList(),
            costSetByDispatcher = false,
            loyaltyAmount = null,
            deliveryTime = null,
            airportInterface = null,
            isOrderFromAirportInterface = null,
            needCutlery = false,
            recipient = null,
            leaveItAtTheDoor = null,
            analyticsEstimatedDeliveryTime = null,
            phoneNumber = recipient.phoneNumber,
            clientName = recipient.name,
            deliveryType = deliverType,
            cartType = CartType.COMPLIMENT_IN_RESTAURANT.toString(),
            addressId = recipient.id
        )
    }

    /**
     * The finally block also runs after return@launch, so isLoading is reset on every path.
     * Connectivity and server problems go to errorHandler; any other failure shows the generic
     * order-error string instead.
     */
    private fun createOrder(
        createOrderRequest: CreateOrderRequest
    ) {
        viewModelScope.launch {
            try {
                state = state.copy(isLoading = true)
                val orderResponse = orderService.createOrder(
                    cartType = createOrderRequest.cartType,
                    createOrderRequest,
                )
                onOrderCreated(orderResponse)
            } catch (ex: Throwable) {
                if (ex.isConnectivityOrServerIssue()) {
                    errorHandler.handleError(ex)
                    return@launch
                }
                state = state.copy(
                    error = resourcesWrapper.getString(R.string.create_order_pay_error_message),
                )
            } finally {
                state = state.copy(isLoading = false)
            }
        }
    }

    /**
     * The mapped sheet is forced to lead back home once closed, and stays in state until
     * resetComplimentsBottomSheetState clears it.
     */
    private fun onOrderCreated(orderResponse: OrderResponse) {
        val complimentsOrderBottomSheetState = complimentsOrderBottomSheetStateMapper.map(orderResponse)
        state = state.copy(
            complimentsBottomSheetState = complimentsOrderBottomSheetState.copy(needToShowHomeScreen = true)
        )

    }

    fun resetComplimentsBottomSheetState() {
        state = state.copy(complimentsBottomSheetState = null)
    }

    /**
     * Reported as count 1 with price 0, matching the single-unit decrement in onDeleteItemClicked.
     */
    private fun trackRemoveFromCart(dish: Dish) {
        val category = analyticsItemCategoryStringBuilder.buildCategoryString(CartType.COMPLIMENT_IN_RESTAURANT)
        analytics.trackRemoveFromToCart(
            dishSku = dish.sku,
            dishName = dish.name,
            category = category,
            category2 = null,
            price = 0,
            count = 1,
        )
    }

    /**
     * The dish price is reported as the value, tagged with the Compliments section.
     */
    private fun trackAddToCart(dish: Dish) {
        val category = analyticsItemCategoryStringBuilder.buildCategoryString(CartType.COMPLIMENT_IN_RESTAURANT)
        analytics.trackAddToCart(
            dishSku = dish.sku,
            dishName = dish.name,
            category = category,
            category2 = null,
            price = dish.price,
            appSection = AppSection.Compliments.toAnalyticValue(),
        )
    }

    /**
     * Category defaults to null and reason to "error". An HTTP status is sent only when the
     * throwable is an HttpException, and null otherwise.
     */
    private fun trackTryAddToCart(
        dish: Dish,
        category: String? = null,
        reason: String? = "error",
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

    /**
     * An id missing from storage returns without changes, so after onRestaurantSelected the model
     * stays null.
     */
    private fun updateRestaurantItemModel(restId: Int) {
        val restaurant = storageService.getRestaurantById(restId) ?: return
        val model = restaurantMapper.map(
            restaurant = restaurant,
            cartType = CartType.COMPLIMENT_IN_RESTAURANT,
        )
        state = state.copy(restaurantId = restId, restaurantItemModel = model)
    }

    /**
     * Toggles the delivery type: DELIVERY becomes PICKUP, and any other value becomes DELIVERY.
     * Neither the cart nor the dish map is rebuilt; the new value applies from the next add or
     * order.
     */
    fun onDeliveryTypeChanged() {
        state = state.copy(
            deliveryType = if (state.deliveryType == DeliveryType.DELIVERY) {
                DeliveryType.PICKUP
            } else {
                DeliveryType.DELIVERY
            }
        )
    }

}
