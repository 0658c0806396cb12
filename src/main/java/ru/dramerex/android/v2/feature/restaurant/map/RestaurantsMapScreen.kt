/*
 * The restaurants on the map: the map with one marker per restaurant fills the screen under a top
 * bar. Tapping a marker opens that restaurant's details, and the restaurant already chosen for the
 * cart is shown as a card at the bottom that opens its details too. The location permission is
 * asked for once the map is ready and GPS is on.
 */
package ru.dramerex.android.v2.feature.restaurant.map

import android.Manifest
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.rememberPermissionState
import ru.alneria.sdk.map.MapView
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmRedesignTopBar
import ru.dramerex.android.v2.feature.delivery.pickup.RestaurantItem

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun RestaurantsMapScreen(
    viewModel: RestaurantsMapScreenViewModel,
    callbacks: RestaurantsMapScreenCallbacks,
) {
    val state = viewModel.state
    val context = LocalContext.current
    val permissionState = rememberPermissionState(permission = Manifest.permission.ACCESS_FINE_LOCATION)

    // The SDK takes device positions from the app's location manager while the screen is shown.
    DisposableEffect(viewModel) {
        viewModel.registerPlatformLocationSource()
        onDispose { viewModel.onDestroy() }
    }

    LaunchedEffect(Unit) {
        viewModel.updateSelectedRestaurantFromStorage()
    }

    LaunchedEffect(state.map) {
        if (state.map != null && viewModel.checkGPSEnable(context)) {
            permissionState.launchPermissionRequest()
        }
    }

    LaunchedEffect(permissionState.status) {
        if (permissionState.status == PermissionStatus.Granted) {
            viewModel.updateLocation(context)
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background),
    ) {
        AndroidView(
            modifier = Modifier.fillMaxSize(),
            factory = { ctx -> MapView(ctx) },
            update = { mapView ->
                viewModel.provideMap(context, mapView) { restaurant ->
                    restaurant.pk?.let(callbacks.onRestaurantClicked)
                }
            },
        )

        CfmRedesignTopBar(
            modifier = Modifier
                .statusBarsPadding()
                .align(Alignment.TopCenter),
            title = "Рестораны",
            onBackClick = callbacks.onBackClicked,
        )

        state.selectedRestaurantItem?.let { item ->
            RestaurantItem(
                item = item,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .background(AppTheme.colors.background)
                    .navigationBarsPadding()
                    .padding(horizontal = 10.dp, vertical = 8.dp),
                onClick = { state.selectedRestaurant?.pk?.let(callbacks.onRestaurantClicked) },
            )
        }
    }
}
