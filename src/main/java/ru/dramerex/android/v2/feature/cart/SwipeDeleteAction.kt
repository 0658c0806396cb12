/*
 * Draws the delete button shown behind a swiped cart row, and wires its tap to close the row and
 * delete the item.
 */
package ru.dramerex.android.v2.feature.cart

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.width
import androidx.compose.material.SwipeableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.dramerex.android.v2.core.ui.widgets.RevealValue
import ru.dramerex.android.v2.feature.cart.widgets.CartItemModel

@Composable
private fun RowScope.SwipeDeleteAction(
    revealState: SwipeableState<RevealValue>,
    coroutineScope: CoroutineScope,
    viewModel: CartViewModel,
    item: CartItemModel
) {
    // A 100 dp width at a 1.45 aspect ratio gives a height of about 69 dp, aligned to the top of
    // the row.
    val modifier = Modifier
        .width(100.dp)
        .aspectRatio(1.45f)
        .align(Alignment.Top)
    // Reading the swipe progress here recomposes the background as the drag moves, so it can
    // follow the fraction toward the target state.
    val fraction = revealState.progress.fraction
    val to = revealState.progress.to
    val onClick = remember(coroutineScope, revealState, viewModel, item) {
        {
            coroutineScope.launch {
                revealAndDeleteCartItemFromRow(revealState, viewModel, item)
            }
            // Returning Unit makes the lambda a () -> Unit instead of returning the launched Job.
            Unit
        }
    }
    DeleteItemBackground(modifier, fraction, to, onClick = onClick)
}
