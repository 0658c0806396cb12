/*
 * Builds the screen for creating or editing a delivery address: a map fills the upper area, a
 * fixed marker sits over its center, a top bar overlays it, and address panels cover the bottom.
 * All data comes from the CreateAddressViewModel state. Once that state holds a map, the screen
 * checks GPS and asks for fine location permission. A granted permission then makes the view model
 * update the location. AddressMapView hands the created MapView to the view model through
 * provideMap.
 */
package ru.dramerex.android.v2.feature.address.create

import android.Manifest
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.rememberPermissionState

import ru.dramerex.android.R
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmRedesignTopBar
import ru.dramerex.android.v2.feature.address.create.widgets.EnterAddressView
import ru.dramerex.android.v2.feature.address.create.widgets.SelectAddressView
import ru.alneria.sdk.map.MapView

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun CreateAddressScreen(
    viewModel: CreateAddressViewModel,
    onBack: () -> Unit = {}
) {
    val context = LocalContext.current
    val density = LocalDensity.current.density
    val locationPermissionState = rememberPermissionState(permission = Manifest.permission.ACCESS_FINE_LOCATION)
    val uiState = viewModel.state

    // BEZ_TARELOK carts get their own marker drawable; every other cart type falls back to the
    // default map marker.
    val iconId = when (uiState.cartType) {
        CartType.BEZ_TARELOK -> R.drawable.ic_bez_tarelok_map_marker
        else -> R.drawable.ic_map_marker
    }

    // Ask for the location permission once the map is ready and GPS is on
    LaunchedEffect(uiState.map) {
        if (uiState.map != null) {
            if (viewModel.checkGPSEnable(context)) {
                locationPermissionState.launchPermissionRequest()
            }
        }
    }

    // Keyed on the permission status, so this reruns on every status change. If permission is
    // already granted on first composition, updateLocation runs at once without waiting for the
    // map.
    LaunchedEffect(locationPermissionState.status) {
        if (locationPermissionState.status == PermissionStatus.Granted) {
            viewModel.updateLocation(context)
        }
    }

    Box(modifier = Modifier
        .fillMaxSize()
        .background(AppTheme.colors.background)) {
        Column {
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .background(AppTheme.colors.background)
            ) {
                AddressMapView(
                    modifier = Modifier.fillMaxSize(),
                    viewModel = viewModel,
                )
                // The top bar's click calls finishActivity on the view model rather than the
                // onBack callback passed to this screen.
                CfmRedesignTopBar(
                    modifier = Modifier
                        .statusBarsPadding()
                        .align(Alignment.TopCenter),
                    title = stringResource(
                        if (uiState.editableAddress == null) {
                            R.string.create_address_create_app_bar_title
                        } else {
                            R.string.create_address_edit_app_bar_title
                        }
                    ),
                    onBackClick = { viewModel.finishActivity() }
                )
                // The 40dp bottom padding makes the padded box taller, so centering it lifts the
                // icon 20dp above the map's center.
                Image(
                    imageVector = ImageVector.vectorResource(id = iconId),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(bottom = 40.dp)
                        .align(Alignment.Center)
                )
            }
            // This 135dp strip keeps the map's weighted box from reaching the bottom edge,
            // reserving space beneath it for the select panel.
            Box(
                modifier = Modifier
                    .height(135.dp)
                    .fillMaxWidth()
                    .background(AppTheme.colors.background)
            )
        }
        // Drawn after the Column in the same Box, so the select panel lies on top of the map area,
        // anchored to the bottom.
        SelectAddressView(
            modifier = Modifier.align(Alignment.BottomCenter),
            onNext = onBack,
            viewModel = viewModel
        )
        // Composed last, so when shown the entry form covers every other element.
        if (uiState.isNeedToShowEditAddressForm) {
            EnterAddressView(viewModel)
        }
    }
}

@Composable
private fun AddressMapView(
    modifier: Modifier = Modifier,
    viewModel: CreateAddressViewModel
) {
    val context = LocalContext.current
    // The factory creates the MapView once. The update block runs after creation and again when
    // state it reads changes, so provideMap can be called more than once for the same view.
    AndroidView(
        modifier = modifier
            .fillMaxSize()
            .background(AppTheme.colors.background),
        factory = { ctx -> MapView(ctx) },
        update = { mapView -> viewModel.provideMap(context, mapView) }
    )
}
