/*
 * Composable list item that shows the formatted pickup time from the view model and opens the
 * interval picker modal when tapped.
 */
package ru.dramerex.android.v2.feature.airports.selection

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class PickupTimeItemContent(
    private val state: SelectedAirportScreenState,
    private val viewModel: SelectAirportViewModel,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // Both values must be present; otherwise the item emits nothing.
        if (state.selectedRestaurant != null && state.deliveryTimeResult != null) {
            PickupTimeItem(viewModel.buildPickupTimeString()) {
                viewModel.showIntervalPickerModal()
            }
        }
    }
}
