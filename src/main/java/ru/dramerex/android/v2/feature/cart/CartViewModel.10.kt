/*
 * This view model handles the cart screen's actions: replacing a dish, toggling loyalty points,
 * taking a cheaper delivery offer, loading recommendations and creating a default cart. It also
 * reports analytics events for these actions. Each handler reads the current snapshot with
 * getState and stores a modified copy with setState, so changes build on the latest state.
 * Delivery choices are written to StorageService under the current cartType before a broadcast is
 * sent. Expected errors either become a message in state or go to the shared ComposeErrorHandler.
 */
package ru.dramerex.android.v2.feature.cart

import android.content.Context
import androidx.lifecycle.ViewModel
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException
import ru.dramerex.android.core.analytics.AppSection
import ru.dramerex.android.core.storage.StorageService
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.feature.delivery.type.broadcast.SubmitDeliveryTypeBroadcastReceiver
import ru.dramerex.android.service.dto.Cart
import ru.dramerex.android.service.dto.CartItemResponse
import ru.dramerex.android.service.dto.Dish
import ru.dramerex.android.v2.core.analytics.AnalyticsActions
import ru.dramerex.android.v2.core.analytics.AnalyticsItemCategoryStringBuilder
import ru.dramerex.android.v2.core.android.errorhandler.ComposeErrorHandler
import ru.dramerex.android.v2.core.android.errorhandler.ErrorListener
import ru.dramerex.android.v2.core.state.DramerexError
import ru.dramerex.android.v2.core.state.DramerexExpectedError
import ru.dramerex.android.v2.feature.cart.mapper.CartItemModelMapper
import ru.dramerex.android.v2.feature.dashboard.menu.deliverycost.DeliveryPriceCalculator
import ru.dramerex.android.v2.feature.dashboard.menu.usecase.CartUseCase
import ru.dramerex.android.v2.service.DishService

class CartViewModel(
    private val errorHandler: ComposeErrorHandler,
    private val cartUseCase: CartUseCase,
    private val analyticsItemCategoryStringBuilder: AnalyticsItemCategoryStringBuilder,
    private val cartItemModelMapper: CartItemModelMapper,
    private val analytics: AnalyticsActions,
    private val deliveryPriceCalculator: DeliveryPriceCalculator,
    private val storageService: StorageService,
    private val dishService: DishService,
) : ViewModel(),
    ErrorListener {

    fun onReplaceDishClickedInDetails(cartItemResponse: CartItemResponse) {
        // When no cart item has been picked for replacement, the call does nothing; otherwise that
        // item's id and the chosen dish go to replaceDishInCart.
        val replaceItemId = getState().cartItemForReplace?.itemId ?: return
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
            setState(getState().copy(messageToReplace = message))
        } else {
            errorHandler.handleError(exception)
        }
    }

    fun onToggleUseLoyaltyPoints(value: Boolean) {
        // Without a preCheck nothing changes, not even the loyaltyUsePoint flag.
        getState().preCheck?.let { preCheck ->
            val loyaltyPointsString = buildLoyaltyPointsString(
                preCheck,
                getState().loyaltyMaxPointsCharge,
                value,
            )

            // Switching on applies the whole loyaltyMaxPointsCharge (a maximum of 150 gives
            // loyaltyPoints 150), and switching off resets it to 0; no partial amount is ever set
            // here.
            setState(
                getState().copy(
                    loyaltyUsePoint = value,
                    loyaltyPoints = if (value) getState().loyaltyMaxPointsCharge else 0,
                    loyaltyAmountPointsString = loyaltyPointsString,
                ),
            )

            // This runs after setState, so the button is computed from the new loyalty values.
            updateCartButtonState()
        }
    }

    fun onLowCostDeliveryHintButtonClicked(context: Context) {
        // Nothing happens unless a cheaper delivery option is in state.
        getState().lowCostDeliveryModel?.let { lowCostDeliveryModel ->
            storageService.setDeliveryTimeResult(getState().cartType, lowCostDeliveryModel.deliveryTimeResult)
            storageService.storeDeliveryRestaurant(getState().cartType, lowCostDeliveryModel.departmentId)

            onRegularMenuDeliveryTimeChanged(context)
        }
    }

    private fun onRegularMenuDeliveryTimeChanged(context: Context) {
        SubmitDeliveryTypeBroadcastReceiver.broadcast(context)
    }

    suspend fun updateRecommendations() {
        // If there is no preferred restaurant, null is sent as its id, and the cart type is sent
        // as its toString text.
        val preferredRestaurantId = storageService.getPreferredRestaurantId(getState().cartType)
        val cartType = getState().cartType.toString()
        // Any failure of the request is caught and ignored, so the previous recommendations stay
        // in state.
        runCatching {
            dishService.getRecommendations(
                preferredRestaurantId?.toString(),
                cartType,
            )
        }.onSuccess { recommendations ->
            val mappedRecommendations = cartItemModelMapper.mapSuggestedDishes(recommendations)
            // The raw and mapped lists are written in one copy, so they always match.
            setState(
                getState().copy(
                    recommendations = recommendations,
                    recommendationItems = mappedRecommendations
                ),
            )
        }
    }

    suspend fun createDefaultCart() {
        cartUseCase.createDefaultCart(getState().cartType)
    }

    private fun trackOpenCart(cart: Cart) {
        // A cart without a type is reported as REGULAR; the category's specialId comes from the
        // first item of the cart in state, not from the cart argument.
        val type = cart.cartType ?: CartType.REGULAR
        val element = analyticsItemCategoryStringBuilder.buildCategoryString(type, getState().cart?.items?.firstOrNull()?.specialId)
        val appSection = getState().appSection?.toAnalyticValue() ?: ""
        // The discounted amount is preferred, then the plain amount, then 0; for example, amount
        // 500 with a discounted amount of 450 reports 450.
        val amount = (cart.amountWithDiscount ?: cart.amount) ?: 0
        val cartItems = cart.items ?: listOf()
        val deliveryCost = getState().preCheck?.let { deliveryPriceCalculator.calculate(it) }
        val departmentId = getState().departmentId
        // Times get a minutes suffix, so 15 becomes "15 мин."; a null time stays null.
        val minShippingTime = getState().minShippingTime?.let { "$it мин." }
        val maxShippingTime = getState().maxShippingTime?.let { "$it мин." }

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
        val element = analyticsItemCategoryStringBuilder.buildCategoryString(getState().cartType, getState().specialMenuCategoryId)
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
        val element = analyticsItemCategoryStringBuilder.buildCategoryString(getState().cartType, getState().specialMenuCategoryId)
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
            getState().cartType, getState().specialMenuCategoryId, true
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
        if (getState().suggestedDishesRecommendationId == null) return
        analytics.trackShowCartSuggest(
            recommendationId = getState().suggestedDishesRecommendationId!!,
            decisionId = getState().suggestedDishesDecisionId ?: "",
            variationId = getState().suggestedDishesVariationId ?: "",
        )
    }

    private fun trackAddDishFromSuggest(dish: Dish) {
        // The same guard applies here; a missing slotId becomes an empty string and the count is
        // fixed at 1.
        if (getState().suggestedDishesRecommendationId == null) return
        analytics.trackAddDishFromSuggest(
            recommendationId = getState().suggestedDishesRecommendationId!!,
            decisionId = getState().suggestedDishesDecisionId ?: "",
            variationId = getState().suggestedDishesVariationId ?: "",
            sku = dish.sku,
            slotId = dish.slotId ?: "",
            count = 1,
            price = dish.price,
            cartType = getState().cartType)
    }
}
