/*
 * The content of the airport selection sheet: a list with the active orders (when shown), the
 * airport and departure-area choice, the restaurants of the chosen area and the pickup time.
 */
package ru.dramerex.android.v2.feature.airports.selection

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.activeorder.ActiveOrderItemModel

@Composable
internal fun SheetContent(
    viewModel: SelectAirportViewModel,
    onShowSnackBar: (String) -> Unit,
    showActiveOrders: Boolean,
    onActiveOrderClicked: (ActiveOrderItemModel) -> Unit,
) {
    val state = viewModel.state
    val density = LocalDensity.current
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 20.dp, bottom = 90.dp),
    ) {
        item { ActiveOrdersItemContent(showActiveOrders, state, onActiveOrderClicked)(this) }
        item { with(AirportsAndAreasSection(density, viewModel, state, onShowSnackBar)) { Content() } }
        item { with(RestaurantsSection(state, viewModel, onShowSnackBar)) { Content() } }
        item { PickupTimeItemContent(state, viewModel)(this) }
    }
}
