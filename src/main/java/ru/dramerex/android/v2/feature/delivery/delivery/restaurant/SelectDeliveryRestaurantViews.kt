/*
 * The two screens of the delivery restaurant picker. The list screen shows the restaurants that
 * deliver to the address, filtered by the search text, with the chosen one highlighted; a tap
 * stores it as the delivery restaurant and closes the picker. The map screen shows them as
 * markers; a marker opens the restaurant's card with a button that stores it the same way.
 */
package ru.dramerex.android.v2.feature.delivery.delivery.restaurant

import android.Manifest
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavHostController
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.rememberPermissionState
import ru.alneria.sdk.map.MapView
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmRedesignTopBar
import ru.dramerex.android.v2.feature.delivery.pickup.MapButton
import ru.dramerex.android.v2.feature.delivery.pickup.RestaurantItem
import ru.dramerex.android.v2.feature.delivery.pickup.SearchField
import ru.dramerex.android.v2.feature.delivery.pickup.SelectRestaurantButton

/**
 * The title shared by the list and map screens.
 */
private const val SCREEN_TITLE = "Ресторан доставки"

/**
 * Reloads the stored selection and the restaurant list when entered, then renders the list from
 * the view model's state; the search text, filtering and selection all live in the view model.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun SelectDeliveryRestaurantListView(
    viewModel: SelectDeliveryRestaurantViewModel,
    navController: NavHostController,
    onBackClicked: () -> Unit = {},
) {
    val state = viewModel.state
    val context = LocalContext.current
    // Only the permission's current status is read here; the screen itself never asks for the
    // permission.
    val permissionState = rememberPermissionState(permission = Manifest.permission.ACCESS_FINE_LOCATION)

    // The Unit key runs this once each time the screen enters the composition, not on
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.updateSelectedRestaurantFromStorage()
    }

    // With the location the list is sorted by distance; without it the order stays as stored.
    LaunchedEffect(permissionState.status) {
        // Keyed on the status, so a later grant reruns the effect and switches to the location
        // path.
        if (permissionState.status == PermissionStatus.Granted) {
            viewModel.updateLocation(context)
        } else {
            viewModel.updateRestaurants()
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background)
            .statusBarsPadding()
            .navigationBarsPadding(),
    ) {
        // Back leaves through the caller's callback, not the nav controller.
        CfmRedesignTopBar(title = SCREEN_TITLE, onBackClick = onBackClicked)
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 6.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // Each keystroke goes to the view model, and the list below reads the filtered result
            // it produces.
            SearchField(
                modifier = Modifier.weight(1f),
                value = state.searchString,
                onValueChange = { viewModel.updateSearchString(it) },
            )
            // Opens the map screen by its route name on the same controller, so back from the map
            // returns here.
            MapButton(onClick = { navController.navigate(SelectDeliveryRestaurantRoutes.Map.name) })
        }
        LazyColumn(
            modifier = Modifier.padding(horizontal = 10.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // A restaurant is highlighted when its id equals the selected one's pk; with no
            // selection, none is highlighted. The choice is stored first and only then is the
            // picker closed.
            items(state.filteredItems) { item ->
                RestaurantItem(
                    item = item,
                    highlighted = item.restaurantId == state.selectedRestaurant?.pk,
                    onClick = {
                        viewModel.onRestaurantItemClicked(item.restaurant)
                        onBackClicked()
                    },
                )
            }
        }
    }
}

/**
 * Hosts a native map view fed to the view model, and shows the card of the marker the view model
 * marks as selected. The choice is stored the same way as in the list.
 */
@Composable
fun SelectDeliveryRestaurantMapView(
    viewModel: SelectDeliveryRestaurantViewModel,
    navController: NavHostController,
    onBackClicked: () -> Unit = {},
) {
    val state = viewModel.state

    // The map belongs to this screen: leaving it drops the map so a new one is bound next time.
    DisposableEffect(viewModel) {
        // Runs when the map screen leaves the composition, or when a different view model replaces
        // the key.
        onDispose { viewModel.resetMap() }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        // The factory builds the map view once; update runs right after that and again on later
        // updates, so provideMap can receive the same view more than once.
        AndroidView(
            modifier = Modifier.fillMaxSize(),
            factory = { ctx -> MapView(ctx) },
            update = { mapView -> viewModel.provideMap(mapView) },
        )
        // Back pops only the map route, returning to the list rather than closing the picker.
        CfmRedesignTopBar(
            modifier = Modifier
                .statusBarsPadding()
                .align(Alignment.TopCenter),
            title = SCREEN_TITLE,
            onBackClick = { navController.popBackStack() },
        )
        // The card shows only while the view model has a selected map item; null hides it.
        state.selectedRestaurantMapItem?.let { item ->
            Column(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .background(AppTheme.colors.background)
                    .navigationBarsPadding(),
            ) {
                // The card itself is not clickable here, so selection goes only through the button
                // below.
                RestaurantItem(
                    item = item,
                    modifier = Modifier.padding(horizontal = 10.dp, vertical = 8.dp),
                    enabled = false,
                )
                // Selecting stores the restaurant, then calls onBackClicked rather than popping
                // the map route.
                SelectRestaurantButton(
                    enabled = true,
                    onClick = {
                        viewModel.onRestaurantItemClicked(item.restaurant)
                        onBackClicked()
                    },
                )
            }
        }
    }
}
