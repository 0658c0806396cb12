/*
 * Shows delivery zones as a map screen with a back-navigating app bar, the zone map filling the
 * space above, and price details for the selected zone below. Both the map and the details are
 * driven by the same view model's zone list, which is read here to find the current selection.
 */
package ru.dramerex.android.v2.feature.deliveryzones.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import ru.dramerex.android.R
import ru.dramerex.android.feature.restaurant.pick.service.DeliveryZone
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetAppBar
import ru.dramerex.android.v2.feature.deliveryzones.DeliveryZonesViewModel
import ru.dramerex.android.v2.feature.deliveryzones.widgets.SelectedZonePriceDetails
import ru.dramerex.android.v2.feature.deliveryzones.widgets.ZonesMap

@Composable
fun DeliveryZonesMapScreen(
    navigator: NavHostController,
    viewModel: DeliveryZonesViewModel
) {
    val state = rememberScaffoldState()
    // Collecting the state makes each new zone list recompose the screen, so the selection below
    // always reflects the latest list.
    val zones = viewModel.zones.collectAsState().value
    // Null when no zone is flagged; if several are flagged, only the first one found is shown.
    val selectedZone: DeliveryZone? = zones.find { it.selected }

    Scaffold(
        scaffoldState = state,
        topBar = {
            CfmWidgetAppBar(
                title = stringResource(R.string.delivery_zones_title_map),
                onNavigationClick = { navigator.popBackStack() }
            )
        },
        content = {
            Column(Modifier.fillMaxSize()) {
                // Weight 1 gives the map all height left after the details panel is measured,
                // keeping the panel at the bottom.
                Box(Modifier.fillMaxWidth().weight(1f)) {
                    ZonesMap(viewModel)
                }
                SelectedZonePriceDetails(selectedZone)
            }
        }
    )
}
