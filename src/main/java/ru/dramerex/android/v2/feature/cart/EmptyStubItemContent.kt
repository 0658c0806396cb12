/*
 * Draws one lazy-grid cell as a suggested-dish item. It reads the model at index i, weights it
 * inside the captured column, takes the screen mode from the cart state and sends the dish id on
 * add.
 */
package ru.dramerex.android.v2.feature.cart

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import ru.dramerex.android.v2.feature.addition.CartSuggestedDishItem
import ru.dramerex.android.v2.feature.cart.widgets.CartSuggestedDishModel

class EmptyStubItemContent(
    private val items: List<Any?>,
    private val columnScope: ColumnScope,
    private val state: CartScreenState,
    private val onAddClicked: (Int) -> Unit,
) {
    @Composable
    operator fun invoke(
        scope: LazyGridItemScope,
        i: Int
    ) {
        // Throws ClassCastException if the item at i is not a CartSuggestedDishModel.
        val model = items[i] as CartSuggestedDishModel

        // weight exists only in ColumnScope, so it is built inside the captured scope.
        val modifier = with(columnScope) { Modifier.weight(1f) }
        val mode = state.screenMode

        // Keyed on callback and model, so the lambda is reused until either changes.
        val onClick = remember(onAddClicked, model) {
            {
                onAddClicked(model.id)
            }
        }
        // Navigation is a no-op here.
        val onNavigate = remember { {} }

        CartSuggestedDishItem(
            modifier = modifier,
            item = model,
            mode = mode,
            isAdded = false,
            onAdd = onClick,
            onRemove = onNavigate,
        )
    }
}
