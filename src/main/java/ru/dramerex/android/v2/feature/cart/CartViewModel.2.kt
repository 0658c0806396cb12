/*
 * Drives the cart screen by fetching the cart, its suggested dishes and a pre-check, then
 * rebuilding the screen state from them. loadCart runs the whole sequence: the cart through
 * CartUseCase, suggestions through CartService, the pre-check through PreCheckUseCase, and finally
 * onCartReceived, which derives delivery info, item lists and UI flags. Every step reads and
 * replaces a single state copy, so order matters: the cart must be stored before the pre-check is
 * requested, and the pre-check before the derived sections are built. Errors go to
 * ComposeErrorHandler, and a failed cart load also asks it to pop the back stack.
 */
package ru.dramerex.android.v2.feature.cart

import androidx.lifecycle.ViewModel
import ru.dramerex.android.service.dto.Cart
import ru.dramerex.android.v2.core.android.errorhandler.ComposeErrorHandler
import ru.dramerex.android.v2.core.android.errorhandler.ErrorListener
import ru.dramerex.android.v2.core.state.DramerexExpectedError
import ru.dramerex.android.v2.core.state.Outcome
import ru.dramerex.android.v2.feature.cart.mapper.CartDeliveryTypeModelMapper
import ru.dramerex.android.v2.feature.cart.widgets.LowCostDeliveryModelMapper
import ru.dramerex.android.v2.feature.dashboard.menu.usecase.CartUseCase
import ru.dramerex.android.v2.feature.dashboard.menu.usecase.PreCheckUseCase
import ru.dramerex.android.v2.service.CartService

class CartViewModel(
    private val errorHandler: ComposeErrorHandler,

    private val cartUseCase: CartUseCase,
    private val cartService: CartService,
    private val preCheckUseCase: PreCheckUseCase,

    private val cartDeliveryTypeModelMapper: CartDeliveryTypeModelMapper,
    private val lowCostDeliveryModelMapper: LowCostDeliveryModelMapper,
) : ViewModel(), ErrorListener {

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
                    (cartResponse.error as DramerexExpectedError).exception,
                    popBackStack = true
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
            showDishesContainer = true,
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
                confirmSuggestRecommendationId = response.recommendationId,
                confirmSuggestDecisionId = response.decisionId,
                confirmSuggestVariationId = response.variationId,
                isConfirmSuggestShown = false,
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
            promoCode = state.promoCodes,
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
            cartDeliveryTypeSelectionModel = cartDeliveryTypeModelMapper.map(preCheck),
            lowCostDeliveryModel = lowCostDeliveryModelMapper.map(preCheck),
        )
    }
    //endregion

}
