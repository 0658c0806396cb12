/*
 * Lowers the count of a dish's cart line by one from the compliments screen. It searches the
 * regular or BEZ_TARELOK cart first and then the in-restaurant compliment cart. It sends the new
 * count through cartUseCase.updateCart. On success it refreshes the compliment items and the cart
 * button and records the removal; on failure it passes the error to errorHandler.
 */
package ru.dramerex.android.v2.feature.profile.compliments

import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.feature.cart.service.dto.UpdateCartItemResponse
import ru.dramerex.android.feature.restaurant.details.fragment.menu.recyclerview.item.ComplimentBadgeType
import ru.dramerex.android.feature.restaurant.details.fragment.menu.recyclerview.item.DishItemModel
import ru.dramerex.android.service.dto.getLastCartItemBySku
import ru.dramerex.android.v2.core.state.DramerexExpectedError
import ru.dramerex.android.v2.core.state.Outcome

/** Decrements the last cart line matching the dish sku and compliment id, falling back to the in-restaurant compliment cart */
internal suspend fun ComplimentsViewModel.removeDishItemFromCartSuspend(dishItemModel: DishItemModel) {
    // Stays null only until one of the two branches below sets it; when neither cart holds the
    // line, the function returns first.
    var cartType: CartType? = null

    // Only the BezTarelok badge searches the BEZ_TARELOK cart; every other badge searches REGULAR.
    val regularCart = when (dishItemModel.complimentBadgeType) {
        ComplimentBadgeType.BezTarelok -> CartType.BEZ_TARELOK
        else -> CartType.REGULAR
    }

    var last = cartUseCase.getCartFromStorage(regularCart)
        ?.getLastCartItemBySku(dishItemModel.dish.sku, dishItemModel.complimentId)

    if (last != null) {
        cartType = regularCart
    } else {
        last = cartUseCase.getCartFromStorage(CartType.COMPLIMENT_IN_RESTAURANT)
            ?.getLastCartItemBySku(dishItemModel.dish.sku, dishItemModel.complimentId)
            ?: return
        cartType = CartType.COMPLIMENT_IN_RESTAURANT
    }

    // Loading is shown only once a line has been found to update.
    state = state.copy(isLoading = true)

    val updateResponse = UpdateCartItemResponse(
        last.id,
        last.count - 1,
        null,
    )

    when (val updateCart = cartUseCase.updateCart(cartType, updateResponse)) {
        is Outcome.Ok -> {
            updateComplimentItems()
            updateCartButtonStateFromStorage()
            // The check uses the cart type returned in the response, not the local cartType, and
            // keeps that response in state only for COMPLIMENT_IN_RESTAURANT.
            if (updateCart.value.cartType == CartType.COMPLIMENT_IN_RESTAURANT) {
                state = state.copy(isLoading = false, complimentsCart = updateCart.value)
            }

            trackRemoveFromCart(dishItemModel.dish, cartType)
        }

        is Outcome.Error -> {
            errorHandler.handleError((updateCart.error as DramerexExpectedError).exception)
        }
    }

    // Runs after both outcomes, so isLoading is cleared after a failure too.
    state = state.copy(isLoading = false)
}
