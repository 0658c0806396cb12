/*
 * Shows the restaurants item inside a lazy list item only once a departure area is selected,
 * passing on the view model and the snack bar callback.
 */
package ru.dramerex.android.v2.feature.airports.selection

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class RestaurantsSection(
    private val state: SelectedAirportScreenState,
    private val viewModel: SelectAirportViewModel,
    private val showClosedSnackBar: (String) -> Unit
) {

    @Composable
    fun LazyItemScope.Content() {
        if (state.selectedAirportDepartureArea != null) RestaurantsItem(
            viewModel,
            showClosedSnackBar
        )
    }
}
