/*
 * Handles a replace tap by sending the cart item's id, paired with the chosen dish, to the
 * callbacks.
 */
package ru.dramerex.android.v2.feature.cart.replacedish

import ru.dramerex.android.feature.restaurant.details.fragment.menu.recyclerview.item.DishItemModel
import ru.dramerex.android.v2.feature.cart.widgets.CartItemModel

internal class DishReplaceHandler(
    private val cartItemModel: CartItemModel?,
    private val callbacks: ReplaceDishBottomSheetCallbacks
) : (DishItemModel) -> Unit {
    override fun invoke(dishItemModel: DishItemModel) {
        // Nothing is sent when the cart item or its id is null.
        cartItemModel?.itemId?.let {
            callbacks.onReplaceClicked(it to dishItemModel.dish)
        }
    }
}
