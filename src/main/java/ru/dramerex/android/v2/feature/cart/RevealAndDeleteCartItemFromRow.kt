/*
 * Called from the swipe delete action: slides the revealed row back to its default position, then
 * asks the view model to delete the item by id.
 */
package ru.dramerex.android.v2.feature.cart

import androidx.compose.material.SwipeableState
import ru.dramerex.android.v2.core.ui.widgets.RevealValue
import ru.dramerex.android.v2.feature.cart.widgets.CartItemModel

internal suspend fun revealAndDeleteCartItemFromRow(
    revealState: SwipeableState<RevealValue>,
    viewModel: CartViewModel,
    item: CartItemModel
) {
    revealState.animateTo(RevealValue.Default)
    viewModel.onDeleteItemClicked(item.itemId)
}
