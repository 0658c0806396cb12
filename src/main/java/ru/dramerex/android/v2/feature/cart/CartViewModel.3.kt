/*
 * Keeps the cart screen state in step with the cart and its pre-check response. Each build or
 * update method reads the current state, derives one group of display values through the injected
 * mappers, formatters and calculator, and writes them back with state.copy. All of them share that
 * one state object, so some depend on earlier steps: the cart summary reads loyaltyAmount, which
 * the loyalty visibility step sets. The minus-button handler is the only path here that changes
 * the cart: it sends a new item count, then either stores the returned cart and rebuilds the
 * screen or passes the error to the error handler.
 */
package ru.dramerex.android.v2.feature.cart

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.dramerex.android.R
import ru.dramerex.android.core.framework.ResourcesWrapper
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.feature.cart.mapper.LoyaltyDataPredicate
import ru.dramerex.android.feature.cart.service.dto.PreCheckResponse
import ru.dramerex.android.feature.cart.service.dto.UpdateCartItemResponse
import ru.dramerex.android.feature.dish.details.mapper.PriceFormatter
import ru.dramerex.android.service.dto.DramerexMode
import ru.dramerex.android.v2.core.android.errorhandler.ComposeErrorHandler
import ru.dramerex.android.v2.core.android.errorhandler.ErrorListener
import ru.dramerex.android.v2.core.state.Outcome
import ru.dramerex.android.v2.feature.cart.mapper.CartDiscountItemsMapper
import ru.dramerex.android.v2.feature.cart.mapper.CartItemModelMapper
import ru.dramerex.android.v2.feature.dashboard.menu.deliverycost.DeliveryPriceCalculator

class CartViewModel(
    private val errorHandler: ComposeErrorHandler,
    private val cartItemModelMapper: CartItemModelMapper,
    private val loyaltyDataPredicate: LoyaltyDataPredicate,
    private val priceFormatter: PriceFormatter,
    private val cartDiscountItemsMapper: CartDiscountItemsMapper,
    private val resourcesWrapper: ResourcesWrapper,
    private val deliveryPriceCalculator: DeliveryPriceCalculator,
) : ViewModel(), ErrorListener {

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
            headerCartSize = resourcesWrapper.getQuantityString(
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
            unavailableDishesCartItems = models,
        )
    }

    private fun buildSuggestedDishItems() {
        state = state.copy(
            suggestedDishesCartItems = cartItemModelMapper.mapSuggestedDishes(state.suggestedDishes),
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
                CartType.BezTarelok -> DramerexMode.BezTarelok
                else -> DramerexMode.Regular
            },
        )
    }

    private fun updatePromoCodeItemVisibility() {
        // The promo code item is shown only while no discount carries a promo code
        val isVisible = state.preCheck?.discounts?.any { it.promoCode != null } == true
        state = state.copy(promoCodeInfoItemVisible = isVisible.not())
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
            displayUseLoyaltyPoints = visible,
            maxLoyaltyPoints = points,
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
            ?.let { priceFormatter.format(amount = deliveryCost, showMinusSign = false) }

        val discounts = cartDiscountItemsMapper.map(preCheck.discounts)

        val loyaltyBonusText = buildLoyaltyPointsString(
            preCheck = preCheck,
            loyaltyAmount = state.loyaltyAmount,
            usePoint = state.useLoyaltyPoints,
        )

        state = state.copy(
            restaurantId = preCheck.restaurantId,
            minutesDelivery = when {
                preCheck.deliveryType == DeliveryType.DELIVERY -> {
                    // minutesDelivery is ten minutes less than the delivery time, and
                    // estimatedDeliveryTime is the full time. For example, 40 minutes gives 30 and
                    // 40. Both are null for non-delivery orders.
                    preCheck.deliveryTime?.minutes?.let { minutes -> minutes - 10 }
                }
                else -> null
            },
            estimatedDeliveryTime = when {
                preCheck.deliveryType == DeliveryType.DELIVERY -> preCheck.deliveryTime?.minutes
                else -> null
            },
            amount = amount,
            deliveryPrice = deliveryPrice,
            discountItems = discounts,
            bonusAddedText = loyaltyBonusText,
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
                sizeGroup = null,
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

}
