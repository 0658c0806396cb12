/*
 * Sends one cart item update through the view model's cart use case for its current cart type, and
 * returns the updated cart.
 */
package ru.dramerex.android.v2.feature.cart

import ru.dramerex.android.feature.cart.service.dto.UpdateCartItemResponse
import ru.dramerex.android.service.dto.Cart
import ru.dramerex.android.v2.core.state.Outcome

suspend fun sendUpdateCartResponse(model: CartViewModel, item: UpdateCartItemResponse) : Cart?{
    return when (val result = model.cartUseCase.updateCart(model.state.cartType, item)){
        is Outcome.Ok -> { result.value}
        is Outcome.Error -> {
            // The error detail is dropped, so callers see only null.
            null
        }
    }
}
