/*
 * Shows the first of the state's active orders as a compact card, centred in a full-width box with
 * 10dp bottom padding. A click passes that same order to onActiveOrderClicked.
 */
package ru.dramerex.android.v2.feature.beztarelok.menu

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.activeorder.ActiveOrderItemModel
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.activeorder.CompactActiveOrderItem

internal class BezTarelokMenuActiveOrderLambda(
	private val state: BezTarelokMenuState,
	private val onActiveOrderClicked: (ActiveOrderItemModel) -> Unit,
) {
	@Composable
	operator fun invoke(scope: AnimatedVisibilityScope) {
		val container = Modifier.fillMaxWidth().padding(0.dp, 0.dp, 0.dp, 10.dp)
		Box(modifier = container, contentAlignment = Alignment.Center) {
			// Only the first order is shown; any others are ignored. With an empty list nothing is
			// drawn inside, but the box still lays out with its 10dp padding.
			val activeOrder = state.activeOrders.firstOrNull()
			if (activeOrder != null) {
				// The click lambda is rebuilt only when the callback or the shown order changes.
				val onClick = remember(onActiveOrderClicked, activeOrder) {
					{ onActiveOrderClicked(activeOrder) }
				}
				CompactActiveOrderItem(item = activeOrder, state = null, imageAverageColor = state.imageAverageColor, onClick = onClick)
			}
		}
	}
}
