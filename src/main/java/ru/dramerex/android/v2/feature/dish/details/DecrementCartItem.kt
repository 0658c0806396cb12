/*
 * Lowers an existing cart line's count by one in the given cart type and handles the result. On
 * success it marks the cart as changed, clears the compliment-cart flag if it was set, records a
 * removal event and refreshes the buttons. On error it only passes the unwrapped exception to
 * errorHandler, with no tracking and no server message lookup.
 */
package ru.dramerex.android.v2.feature.dish.details

import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.feature.cart.service.dto.UpdateCartItemResponse
import ru.dramerex.android.service.dto.CartItemResponse
import ru.dramerex.android.service.dto.Dish
import ru.dramerex.android.v2.core.state.DramerexExpectedError
import ru.dramerex.android.v2.core.state.Outcome

internal suspend fun DishDetailsScreenViewModel.decrementCartItem(
    cartItem: CartItemResponse,
    cartType: CartType,
    dish: Dish,
) {
    // The absolute new count is sent: a line with count 1 is sent as 0.
    val updateCartItemResponse = UpdateCartItemResponse(
        id = cartItem.id,
        count = cartItem.count - 1,
        null
    )

    cartUseCase.updateCart(
        cartType = cartType,
        response = updateCartItemResponse
    ).also { result ->
        when (result) {
            is Outcome.Ok -> {
                isCartChanged = true
                if (state.isInComplimentCart)
                    updateIsInComplimentCartValue(value = false)
                trackRemoveFromCart(dish, cartType)
                updateButtonsState(dish)
            }

            is Outcome.Error -> {
                errorHandler.handleError((result.error as DramerexExpectedError).exception)
            }
        }
    }
    // Reset after either outcome, matching addSingleItemToCart.
    isCartUpdateInProgress = false
}
