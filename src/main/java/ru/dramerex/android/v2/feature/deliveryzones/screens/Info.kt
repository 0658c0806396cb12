/*
 * Shows the delivery information web page in a scaffold under an app bar, taking the page address
 * from the view model. Both navigation actions are callbacks that default to doing nothing, so the
 * screen never navigates by itself. The back button calls onFinishFeature, and a zone click
 * reported by the web view calls onShowDeliveryZones.
 */
package ru.dramerex.android.v2.feature.deliveryzones.screens

import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetAppBar
import ru.dramerex.android.v2.feature.deliveryzones.DeliveryZonesViewModel
import ru.dramerex.android.v2.feature.deliveryzones.widgets.DeliveryInformationWebView

@Composable
fun DeliveryZonesInfoScreen(
    viewModel: DeliveryZonesViewModel,
    onFinishFeature: () -> Unit = {},
    onShowDeliveryZones: () -> Unit = {}
) {
    // The URL comes from a view model field fixed at construction, so it stays the same across
    // recompositions.
    Scaffold(
        scaffoldState = rememberScaffoldState(),
        topBar = {
            CfmWidgetAppBar(
                modifier = Modifier.statusBarsPadding(),
                title = stringResource(id = R.string.delivery_zones_title_main),
                onNavigationClick = { onFinishFeature() }
            )
        },
        backgroundColor = AppTheme.colors.background,
        content = {
            DeliveryInformationWebView(
                url = viewModel.deliveryInfoWebViewUrl,
                onDeliveryZoneClicked = { onShowDeliveryZones() }
            )
        }
    )
}
