/*
 * A view model for a screen that offers suggested dishes next to the current cart and lets the
 * user add or remove them. mountModel fills one immutable Compose state from the passed model and
 * the stored cart. addSuggestedDishToCart and removeFromCart then call the cart use case in
 * viewModelScope and set loading around each call. On success they replace both the cart and its
 * set of SKUs with the server's result. Failures either become a dialog message in state or go to
 * the shared error handler, which reports back through onError.
 */
package ru.dramerex.android.v2.feature.addition

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException
import javax.inject.Inject
import ru.dramerex.android.core.analytics.AppSection
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.feature.cart.service.dto.UpdateCartItemResponse
import ru.dramerex.android.feature.dish.details.mapper.CartItemMapper
import ru.dramerex.android.feature.order.create.view.CreateOrderModel
import ru.dramerex.android.service.dto.Cart
import ru.dramerex.android.service.dto.CartItemResponse
import ru.dramerex.android.service.dto.DramerexMode
import ru.dramerex.android.service.dto.Dish
import ru.dramerex.android.v2.core.analytics.AnalyticsActions
import ru.dramerex.android.v2.core.analytics.AnalyticsItemCategoryStringBuilder
import ru.dramerex.android.v2.core.android.errorhandler.ComposeErrorHandler
import ru.dramerex.android.v2.core.android.errorhandler.ErrorListener
import ru.dramerex.android.v2.core.state.DramerexExpectedError
import ru.dramerex.android.v2.core.state.Outcome
import ru.dramerex.android.v2.feature.cart.mapper.CartItemModelMapper
import ru.dramerex.android.v2.feature.dashboard.menu.usecase.CartUseCase

class AddToOrderViewModel @Inject constructor(
    private val errorHandler: ComposeErrorHandler,
    private val cartUseCase: CartUseCase,
    private val cartItemModelMapper: CartItemModelMapper,
    private val cartItemMapper: CartItemMapper,
    private val analyticsItemCategoryStringBuilder: AnalyticsItemCategoryStringBuilder,
    private val analytics: AnalyticsActions,
) : ViewModel(), ErrorListener {

    init {
        // Registering here means any error passed to errorHandler.handleError comes back through
        // onError and ends up in state.error.
        errorHandler.setErrorListener(this)
    }

    /**
     * Every update goes through copy and reassignment, so Compose sees a new snapshot and
     * recomposes each time.
     */
    var state by mutableStateOf(AddToOrderScreenState())

    override fun onError(message: String) {
        // A non-null error is what shows the dialog, and hideErrorDialog sets it back to null.
        state = state.copy(error = message)
    }

    fun hideErrorDialog() {
        state = state.copy(error = null)
    }

    /**
     * Call this before the add or remove actions, because they return early while cart or preCheck
     * is still null.
     */
    fun mountModel(model: AddToOrderModel) {
        // Only BEZ_TARELOK maps to BezTarelok, and every other cart type maps to Regular.
        val dramerexMode = if (model.cartType == CartType.BEZ_TARELOK) {
            DramerexMode.BezTarelok
        } else {
            DramerexMode.Regular
        }
        // The stored cart is read here and again for state.cart, with the same cartType both
        // times.
        val cartDishesSku = buildCartDishesSku(cartUseCase.getCartFromStorage(model.cartType))
        val suggestedDishesModels = cartItemModelMapper.mapSuggestedDishes(
            dishes = model.suggestedDishes,
        )
        state = state.copy(
            cartType = model.cartType,
            preCheck = model.preCheck,
            specialMenuCategoryId = model.specialCategoryId,
            screenMode = dramerexMode,
            cart = cartUseCase.getCartFromStorage(model.cartType),
            suggestedDishes = model.suggestedDishes,
            suggestedDishesRecommendationId = model.suggestedDishesRecommendationId,
            suggestedDishItems = suggestedDishesModels,
            suggestedDishesDecisionId = model.suggestedDishesDecisionId,
            suggestedDishesVariationId = model.suggestedDishesVariationId,
            cartDishesSku = cartDishesSku,
            loyaltyAmount = model.loyaltyAmount,
        )
    }

    private fun buildCartDishesSku(cart: Cart?): Set<Int> {
        // Gives an empty set when the cart or its items are null, and repeated SKUs become one
        // entry. For example, items with sku 5, 5 and 7 give {5, 7}, which lets the screen mark
        // suggestions already in the cart.
        return buildSet {
            cart?.items?.map { it.sku }?.let { addAll(it) }
        }
    }

    fun addSuggestedDishToCart(dishId: Int) {
        // Does nothing when the screen was not mounted or dishId is not among the suggested
        // dishes.
        val cart = state.cart ?: return
        val preCheck = state.preCheck ?: return
        val dish = state.suggestedDishes.firstOrNull {
            it.pk == dishId
        } ?: return
        viewModelScope.launch {
            updateLoading(true)
            // Builds a top-level cart item with no parent, no preset options and an empty block.
            // It carries the cart's interval and the recommendation id of the suggestions.
            val cartItem = cartItemMapper.map(
                dish = dish,
                comment = "",
                switchOption = null,
                additionalOptions = emptySet(),
                specialId = state.specialMenuCategoryId,
                time = cart.interval,
                complimentId = null,
                recommendationId = state.suggestedDishesRecommendationId,
            )
            // Takes the type from the cart returned by storage, not from state.cartType, and uses
            // REGULAR when that is null.
            val cartType = cart.cartType ?: CartType.REGULAR
            when (val outcome = cartUseCase.addToCart(
                cartType = cartType,
                deliveryType = preCheck.deliveryType.toString(),
                deliveryFrom = preCheck.restaurantId,
                cartItems = listOf(cartItem),
            )) {
                is Outcome.Ok -> {
                    // The add event is recorded only after the server accepts the item.
                    trackAddToCart(dish)
                    val cartDishesSku = buildCartDishesSku(outcome.value)
                    state = state.copy(
                        cart = outcome.value,
                        cartDishesSku = cartDishesSku,
                    )
                }
                is Outcome.Error -> {
                    // The wrapped exception is used both for the analytics error code and for
                    // choosing the message.
                    val error = (outcome.error as DramerexExpectedError).exception
                    trackTryAddToCart(dish, throwable = error)
                    // For HTTP 428 the server sends a message to show to the user
                    val localErrorString: String? =
                        if (error is HttpException && error.code() == 428) {
                            // A missing body gives null. Invalid JSON or a missing "message" key
                            // throws JSONException, which also gives null, so the generic handler
                            // takes over.
                            try {
                                error.response()?.errorBody()?.string()?.let {
                                    JSONObject(it).getString("message")
                                }
                            } catch (e: JSONException) {
                                null
                            }
                        } else null
                    // The server's own text is shown as is, and every other failure is left to the
                    // error handler to word.
                    if (localErrorString != null) {
                        state = state.copy(error = localErrorString)
                    } else {
                        errorHandler.handleError(error)
                    }
                }
            }
            // Runs after either branch, so loading is cleared once the use case call returns.
            updateLoading(false)
        }
    }

    /**
     * Removes the first cart item whose SKU matches, and does nothing if there is no cart or no
     * such item.
     */
    fun removeFromCart(dishSku: Int) {
        val cart = state.cart ?: return
        val cartItem = cart.items
            ?.firstOrNull { it.sku == dishSku } ?: return
        viewModelScope.launch {
            updateLoading(true)
            // Tracked before the request, so the event is recorded even when the update fails.
            trackRemoveFromCart(cartItem)
            // Sending count 0 for the item's id is the removal. This path takes the type from
            // state.cartType, unlike the add path.
            when (val outcome = cartUseCase.updateCart(
                cartType = state.cartType,
                response = UpdateCartItemResponse(
                    id = cartItem.id,
                    count = 0,
                    comment = null,
                )
            )) {
                is Outcome.Ok -> {
                    state = state.copy(
                        cart = outcome.value,
                        cartDishesSku = buildCartDishesSku(outcome.value),
                    )
                }
                is Outcome.Error -> {
                    // Here the error is handed to the handler directly, without unwrapping an
                    // expected-error type.
                    errorHandler.handleError(outcome.error as Throwable)
                }
            }
            updateLoading(false)
        }
    }

    private fun updateLoading(isLoading: Boolean) {
        state = state.copy(isLoading = isLoading)
    }

    /**
     * Does nothing until preCheck is set. The screen reacts to a non-null createOrderModel, and
     * resetCreateOrderModel clears it so the same model is not acted on twice.
     */
    fun showCreateOrderScreen() {
        val preCheck = state.preCheck ?: return
        val cartType = state.cartType
        val model = CreateOrderModel(
            preCheck = preCheck,
            loyaltyAmount = state.loyaltyAmount,
            cartType = cartType,
        )
        state = state.copy(
            createOrderModel = model,
        )
    }

    fun resetCreateOrderModel() {
        state = state.copy(
            createOrderModel = null,
        )
    }

    private fun trackAddToCart(dish: Dish) {
        // The isFromSuggest flag is passed only for adds, so add and remove events can get
        // different category strings.
        val category = analyticsItemCategoryStringBuilder.buildCategoryString(
            cartType = state.cartType,
            specialMenuCategoryId = state.specialMenuCategoryId,
            isFromSuggest = true
        )
        // The fourth argument is passed by position as null.
        analytics.trackAddToCart(
            dishSku = dish.sku,
            dishName = dish.name,
            category = category,
            null,
            price = dish.price,
            appSection = AppSection.AddToOrder.toAnalyticValue(),
        )
    }

    private fun trackTryAddToCart(
        dish: Dish,
        reason: String = "error",
        throwable: Throwable? = null,
    ) {
        // Only HTTP failures give an error code, and all other throwables give null. The category
        // is sent empty and the quantity is fixed at 1.
        val errorCode = (throwable as? HttpException)?.code()
        analytics.trackTryAddToCart(
            dishSku = dish.sku,
            dishName = dish.name,
            category = "",
            reason = reason,
            errorCode = errorCode,
            price = dish.price,
            quantity = 1,
        )
    }

    fun trackShowRecommendationModal() {
        analytics.trackShowRecommendationModal()
    }

    private fun trackRemoveFromCart(item: CartItemResponse, count: Int = 1) {
        val category = analyticsItemCategoryStringBuilder.buildCategoryString(
            cartType = state.cartType,
            specialMenuCategoryId = state.specialMenuCategoryId,
        )
        // The amount uses the discounted value first, then the full amount, then 0. For example,
        // amountWithDiscount null and amount 350 sends 350.
        analytics.trackRemoveFromToCart(
            dishSku = item.sku,
            dishName = item.dish?.name.orEmpty(),
            category = category,
            null,
            price = item.amountWithDiscount ?: item.amount ?: 0,
            count = count,
        )
    }
}
