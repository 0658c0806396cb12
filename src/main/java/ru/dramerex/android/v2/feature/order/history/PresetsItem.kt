/*
 * Adds the order-presets row to a lazy list only while state.showOrderPresetsItem is true, and
 * composes nothing otherwise. Each click is routed to the screen callbacks (open the presets), the
 * view model (new preset), or both for a chosen preset.
 */
package ru.dramerex.android.v2.feature.order.history

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import ru.dramerex.android.v2.core.ui.theme.AppTheme

internal class PresetsItem(
    private val state: OrderHistoryScreenState,
    private val callbacks: OrderHistoryScreenCallbacks,
    private val viewModel: OrderHistoryViewModel
) {

    @Composable
    operator fun LazyItemScope.invoke() {
        if (state.showOrderPresetsItem) {
            val modifier = Modifier
                .padding(horizontal = AppTheme.dimensions.paddingHorizontal)
            val orderPresets = state.orderPresets
            // Each lambda is remembered against the objects it calls, so it stays the same
            // instance until those objects change.
            val onOrderPresetsClick = remember(callbacks) {
                { callbacks.onOrderPresetsClicked() }
            }
            val onNewPresetClick = remember(viewModel) {
                { viewModel.onNewOrderPresetClicked() }
            }
            // The view model gets the index first and the callback runs after, so the selection is
            // recorded before the screen reacts to the preset click.
            val onPresetClick = remember(viewModel, callbacks) {
                { index: Int ->
                    viewModel.onPresetClicked(index)
                    callbacks.onOrderPresetClicked()
                }
            }

            OrderPresetsItem(
                modifier = modifier,
                presets = orderPresets,
                onFastOrderClick = onOrderPresetsClick,
                onNewPresetClick = onNewPresetClick,
                onPresetClicked = onPresetClick,
            )
        }
    }
}
