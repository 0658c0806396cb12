/*
 * Shows the user's active orders as a horizontally scrolling row of cards that fades and expands
 * into view when the list gains its first order, and shrinks away when the list becomes empty.
 * Each card sends its own order model back through the item-click or button-click callback.
 */
package ru.dramerex.android.v2.feature.dashboard.menu.widgets.activeorder

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Both callbacks default to no-ops, so callers may omit either one.
 */
@Composable
fun ActiveOrdersView(
    activeOrders: List<ActiveOrderItemModel>,
    onItemClicked: (ActiveOrderItemModel) -> Unit = {},
    onItemButtonClicked: (ActiveOrderItemModel) -> Unit = {},
) {
    // The scroll state is remembered outside the animated block, so the row keeps its scroll
    // position while it is hidden and shown again.
    val listState = rememberLazyListState()
    AnimatedVisibility(
        visible = activeOrders.isNotEmpty(),
        enter = fadeIn() + expandVertically(),
        exit = fadeOut() + shrinkVertically(),
    ) {
        Box(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // The same 16 dp inset is used at both ends, so the first and last cards do not touch
            // the screen edges.
            val contentPadding = 16.dp
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                state = listState,
                contentPadding = PaddingValues(start = contentPadding, end = contentPadding, top = 5.dp, bottom = 5.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // hasScroll is false for a single order and true for two or more.
                items(items = activeOrders) { activeOrder ->
                    ActiveOrderItem(
                        model = activeOrder,
                        withMargin = activeOrders.size > 1,
                        onClick = { onItemClicked.invoke(activeOrder) },
                        onButtonClick = { onItemButtonClicked.invoke(activeOrder) },
                    )
                }
            }
        }
    }
}
