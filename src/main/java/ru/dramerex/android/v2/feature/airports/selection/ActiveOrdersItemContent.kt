/*
 * Renders the compact active-orders strip as a lazy-list item on the selected-airport screen, or
 * nothing when the flag is off.
 */
package ru.dramerex.android.v2.feature.airports.selection

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.activeorder.ActiveOrderItemModel
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.activeorder.CfmCompactActiveOrdersView

internal class ActiveOrdersItemContent(
    private val showActiveOrders: Boolean,
    private val state: SelectedAirportScreenState,
    private val onActiveOrderClicked: (ActiveOrderItemModel) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Returning early emits no composable, so the item takes up no space when active orders
        // are hidden.
        if (!showActiveOrders) return
        // The click lambda is remembered and keyed on onActiveOrderClicked, so the view gets the
        // same instance on every recomposition until that callback changes.
        CfmCompactActiveOrdersView(
            modifier = Modifier.padding(bottom = 10.dp),
            orders = state.activeOrders,
            state = null,
            onOrderClicked = remember(onActiveOrderClicked) { { onActiveOrderClicked(it) } },
        )
    }
}
