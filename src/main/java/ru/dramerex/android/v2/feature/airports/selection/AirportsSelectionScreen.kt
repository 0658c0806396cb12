/*
 * The airport selection screen: the selection view model's state drawn by
 * AirportsSelectionScaffoldContent, optionally over the airports nav bar. The interval picker
 * model the view model sets is handed to the caller once and then cleared, and the user's location
 * is read once when the permission and GPS allow it, so the nearest airport can be chosen.
 */
package ru.dramerex.android.v2.feature.airports.selection

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import ru.dramerex.android.feature.delivery.redesign.intervalpicker.model.IntervalPickerModel
import ru.dramerex.android.v2.feature.airports.AirportsScreenMode
import ru.dramerex.android.v2.feature.airports.widgets.AirportsNavBar
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.activeorder.ActiveOrderItemModel

/**
 * enableCrossDockedDelivery docks the airports nav bar under the screen, whose back item calls
 * onBackClick and whose mode items call onChooseModeSelected. showOpenRestaurantButton makes the
 * bottom button call selectAirport ("Выбрать") and hides the active orders, as in a separate sheet.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AirportsSelectionScreen(
    modifier: Modifier = Modifier,
    selectAirportViewModel: SelectAirportViewModel,
    enableCrossDockedDelivery: Boolean = true,
    showOpenRestaurantButton: Boolean = false,
    showIntervalPickerScreen: (IntervalPickerModel) -> Unit = {},
    showChatScreen: () -> Unit = {},
    selectAirport: () -> Unit = {},
    onBackClick: () -> Unit = {},
    onChooseModeSelected: (AirportsScreenMode) -> Unit = {},
    onActiveOrderClick: (ActiveOrderItemModel) -> Unit = {},
) {
    val state = selectAirportViewModel.state
    val density = LocalDensity.current
    val context = LocalContext.current
    val statusBarHeight = with(density) { WindowInsets.statusBars.getTop(density).toDp() }
    val scaffoldState = rememberBottomSheetScaffoldState()
    val coroutineScope = rememberCoroutineScope()
    val snackbarHostState = remember { mutableStateOf(SnackbarHostState()) }

    LaunchedEffect(Unit) {
        if (selectAirportViewModel.checkPermission(context) && selectAirportViewModel.checkGPSEnable(context)) {
            selectAirportViewModel.updateLocation(context)
        }
    }

    LaunchedEffect(state.intervalPickerModel) {
        state.intervalPickerModel?.let {
            showIntervalPickerScreen(it)
            selectAirportViewModel.updateIntervalPickerModal(null)
        }
    }

    val content = AirportsSelectionScaffoldContent(
        modifier = modifier,
        state = state,
        density = density,
        viewModel = selectAirportViewModel,
        isSeparateBottomSheet = showOpenRestaurantButton,
        onSelectClicked = selectAirport,
        statusBarHeight = statusBarHeight,
        snackbarHostState = snackbarHostState,
        onChatClicked = showChatScreen,
        scaffoldState = scaffoldState,
        coroutineScope = coroutineScope,
        onActiveOrderClicked = onActiveOrderClick,
    )
    if (enableCrossDockedDelivery) {
        Scaffold(
            bottomBar = {
                AirportsNavBar(
                    onBackClicked = onBackClick,
                    onItemClicked = onChooseModeSelected,
                )
            },
        ) { content(it) }
    } else {
        content(PaddingValues())
    }
}
