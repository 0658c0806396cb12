/*
 * Raises an existing cart line's count by one through the cart use case and reacts to the outcome.
 * On success it marks the cart as changed, records an add-to-cart event and refreshes the dish
 * buttons. On failure it records the failed attempt and either shows the server's message or hands
 * the exception to errorHandler.
 */
package ru.dramerex.android.v2.feature.dish.details

import org.json.JSONException
import org.json.JSONObject

import retrofit2.HttpException

import ru.dramerex.android.feature.cart.service.dto.UpdateCartItemResponse
import ru.dramerex.android.service.dto.CartItemResponse
import ru.dramerex.android.service.dto.Dish
import ru.dramerex.android.v2.core.state.DramerexExpectedError
import ru.dramerex.android.v2.core.state.Outcome

internal suspend fun DishDetailsScreenViewModel.addSingleItemToCart(
    cartItem: CartItemResponse,
    dish: Dish,
) {
    // The request carries the absolute new count, not a delta: a line with count 2 is sent as 3.
    val updateCartItemResponse = UpdateCartItemResponse(
        id = cartItem.id,
        count = cartItem.count + 1,
        null
    )
    cartUseCase.updateCart(
        cartType = state.cartType,
        response = updateCartItemResponse
    ).also { result ->
        when (result) {
            is Outcome.Ok -> {
                isCartChanged = true
                trackAddToCart(dish)
                updateButtonsState(dish)
            }

            is Outcome.Error -> {
                // Every error outcome is treated as DramerexExpectedError so the underlying
                // exception can be tracked and reported.
                val error = (result.error as DramerexExpectedError).exception
                trackTryAddToCart(dish = dish, throwable = error)
                // Use the server-provided "message" from the error body when available
                val message = if (error is HttpException) {
                    // A missing body, non-JSON text or a body without a string "message" key all
                    // give null, which routes the error to errorHandler instead of onError.
                    error.response()?.errorBody()?.string()?.let { serializedError ->
                        try {
                            JSONObject(serializedError).getString("message")
                        } catch (e: JSONException) {
                            null
                        }
                    }
                } else null
                if (message != null) {
                    onError(message)
                } else {
                    errorHandler.handleError(error)
                }
            }
        }
    }
    // Cleared after both the Ok and Error branches, so the progress flag is reset whichever way
    // the update ends.
    isCartUpdateInProgress = false
}
