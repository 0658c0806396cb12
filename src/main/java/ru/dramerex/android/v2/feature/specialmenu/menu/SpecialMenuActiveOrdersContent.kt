/*
 * Shows a compact card for the first active order, centred in a full-width row with 10dp of bottom
 * padding. An instance is called with the AnimatedVisibilityScope of the animated-visibility
 * content it fills.
 */
package ru.dramerex.android.v2.feature.specialmenu.menu

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.activeorder.ActiveOrderItemModel
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.activeorder.CompactActiveOrderItem

internal class SpecialMenuActiveOrdersContent(
    private val state: SpecialMenuMenuScreenState,
    private val onActiveOrderClicked: (ActiveOrderItemModel) -> Unit,
) {

    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 10.dp),
            contentAlignment = Alignment.Center
        ) {
            // Only the first order is shown. With an empty list nothing is drawn, but the Box
            // still takes up its 10dp bottom padding.
            state
                .activeOrders
                .firstOrNull()
                ?.let {
                    // The click lambda captures this same order, so the callback receives exactly
                    // the order that is on screen.
                    CompactActiveOrderItem(
                        it,
                        null,
                        state.imageAverageColor,
                        { onActiveOrderClicked(it) }
                    )
                }
        }
    }
}
