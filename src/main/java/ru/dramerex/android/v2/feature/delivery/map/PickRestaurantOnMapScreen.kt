/*
 * Picking a pickup restaurant on the map: the map with the restaurant markers fills the screen
 * under a top bar; once a restaurant is chosen (by a marker or from storage) its card and the
 * pickup time selector appear at the bottom. Confirming stores the pickup choice and closes the
 * screen. The location permission is asked for once the map is ready and GPS is on.
 */
package ru.dramerex.android.v2.feature.delivery.map

import android.Manifest
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.rememberPermissionState
import ru.alneria.sdk.map.MapView
import ru.dramerex.android.R
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmRedesignTopBar
import ru.dramerex.android.v2.core.ui.widgets.OrderTimeSelector
import ru.dramerex.android.v2.feature.delivery.pickup.RestaurantItem

/**
 * The effects below run in this order: register the location source on entry, load the stored
 * restaurant once, ask for permission once a map exists and GPS is on, then fetch the location
 * once permission is granted. The bottom panel is laid over the map rather than beside it.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun PickRestaurantOnMapScreen(
    viewModel: PickRestaurantOnMapViewModel,
    onBack: () -> Unit = {},
    onFinishAffinity: () -> Unit = {},
) {
    val state = viewModel.state
    val context = LocalContext.current
    val density = LocalDensity.current
    // Remembered across recompositions. Its status is the key of the effect that updates the
    // location, so a grant made in the system dialog restarts that effect.
    val permissionState = rememberPermissionState(permission = Manifest.permission.ACCESS_FINE_LOCATION)

    // The SDK takes device positions from the app's location manager while the screen is shown.
    DisposableEffect(viewModel) {
        viewModel.registerPlatformLocationSource()
        // Runs when the screen leaves composition or when a different view model is passed. In the
        // second case the old view model is disposed before the new one registers.
        onDispose { viewModel.onDestroy() }
    }

    LaunchedEffect(Unit) {
        // Keyed on Unit, so it runs once each time the screen enters composition. A previously
        // stored restaurant is selected before the user touches the map.
        viewModel.updateSelectedRestaurantFromStorage()
    }

    LaunchedEffect(state.map) {
        // Keyed on the map instance: nothing happens while the map is null. The request is sent
        // only when checkGPSEnable reports true, so with GPS off no dialog appears.
        if (state.map != null && viewModel.checkGPSEnable(context)) {
            permissionState.launchPermissionRequest()
        }
    }

    LaunchedEffect(permissionState.status) {
        // Also runs on first composition, so when the permission was granted earlier the location
        // updates at once, without waiting for a new request.
        if (permissionState.status == PermissionStatus.Granted) {
            viewModel.updateLocation(context)
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background),
    ) {
        // The factory creates the MapView once. The update block runs after creation and again
        // whenever state it reads changes, so provideMap can be called more than once for the same
        // view.
        AndroidView(
            modifier = Modifier.fillMaxSize(),
            factory = { ctx -> MapView(ctx) },
            update = { mapView -> viewModel.provideMap(context, mapView) },
        )

        // Placed after the map inside the Box, so it is drawn on top of the map.
        CfmRedesignTopBar(
            modifier = Modifier
                .statusBarsPadding()
                .align(Alignment.TopCenter),
            title = stringResource(R.string.pick_restaurant_toolbar_title),
            onBackClick = onBack,
        )

        // The panel exists only while a restaurant is selected. Until then the map fills the
        // screen alone.
        state.selectedRestaurantItem?.let { item ->
            Column(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .background(AppTheme.colors.background)
                    .navigationBarsPadding()
                    .onGloballyPositioned {
                        // Reported on every layout pass, converted from pixels to dp. For example,
                        // a 600 px tall panel at density 3 is reported as 200 dp.
                        viewModel.updateOrderTimeSelectorHeight(with(density) { it.size.height.toDp() })
                    },
            ) {
                // With enabled false the card only displays the restaurant and does not react to
                // taps.
                RestaurantItem(
                    item = item,
                    modifier = Modifier.padding(horizontal = 10.dp, vertical = 8.dp),
                    enabled = false,
                )
                // Confirm is enabled only when the selected restaurant is open and available for
                // takeaway. Confirming saves the pickup info first and only then calls onBack, so
                // the choice is stored before the screen closes.
                OrderTimeSelector(
                    cartType = state.cartType,
                    deliveryType = DeliveryType.PICKUP,
                    result = state.deliveryTimeResult,
                    isAsapSelected = state.isAsapSelected,
                    isConfirmEnabled = !state.isSelectedRestaurantClosed && state.isAvailableForTakeaway,
                    onTimeChange = { viewModel.updateIntervalPickerModel() },
                    onResultSelected = { viewModel.updateAsapState(false) },
                    onAsapSelected = { viewModel.updateAsapState(true) },
                    onConfirm = {
                        viewModel.savePickupInfo()
                        onBack()
                    },
                )
            }
        }
    }
}
