/*
 * Deletes a cart item after sliding its revealed row shut.
 */
package ru.dramerex.android.v2.feature.cart

import androidx.compose.material.SwipeableState
import ru.dramerex.android.v2.core.ui.widgets.RevealValue
import ru.dramerex.android.v2.feature.cart.widgets.CartItemModel

private suspend fun revealAndDeleteCartItem(
    revealState: SwipeableState<RevealValue>,
    viewModel: CartViewModel,
    item: CartItemModel
) {
    // animateTo suspends until the row settles, so the delete request is sent only after the close
    // animation finishes.
    revealState.animateTo(RevealValue.Default)
    viewModel.onDeleteItemClicked(item.itemId)
}
