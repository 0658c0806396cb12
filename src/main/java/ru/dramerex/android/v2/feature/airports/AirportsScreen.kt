/*
 * Chooses which airport sub-screen to draw from the state of two view models and routes each
 * child's callbacks to the caller's lambdas. The outer screen mode from AirportsScreenViewModel
 * picks between the airport flow and an empty profile branch. Inside the airport flow, the
 * selection view model's airportMenuScreenMode picks between the airport list and the menu. The
 * menu's back action switches that mode back to SelectAirport, and a mode chosen in either child
 * goes to the caller if it is Profile or otherwise replaces the outer screen mode.
 */
package ru.dramerex.android.v2.feature.airports

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import ru.dramerex.android.feature.delivery.redesign.intervalpicker.model.IntervalPickerModel
import ru.dramerex.android.service.dto.Dish
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.feature.airports.menu.AirportMenuScreen
import ru.dramerex.android.v2.feature.airports.menu.AirportMenuViewModel
import ru.dramerex.android.v2.feature.airports.selection.AirportMenuScreenMode
import ru.dramerex.android.v2.feature.airports.selection.AirportsSelectionScreen
import ru.dramerex.android.v2.feature.airports.selection.SelectAirportViewModel
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.activeorder.ActiveOrderItemModel

/**
 * Every callback defaults to a no-op, so a caller passes only the navigation it handles.
 */
@Composable
fun AirportsScreen(
    screenViewModel: AirportsScreenViewModel,
    selectAirportViewModel: SelectAirportViewModel,
    menuViewModel: AirportMenuViewModel,
    onBackClick: () -> Unit = {},
    onIntervalSelected: (IntervalPickerModel) -> Unit = {},
    onMenuClick: () -> Unit = {},
    onDishSelected: (Pair<Dish, String?>) -> Unit = {},
    onActionSelected: (() -> Unit) -> Unit = {},
    onCartClick: () -> Unit = {},
    onProfileClick: () -> Unit = {},
    onAirportSelectClick: () -> Unit = {},
    onActiveOrderClick: (ActiveOrderItemModel) -> Unit = {}
) {
    // Only screenMode is read from this state; the inner choice comes from the selection view
    // model.
    val state = screenViewModel.state
    Box(
        Modifier
            .fillMaxSize()
            .background(AppTheme.colors.bottomNavBarBg)
            .navigationBarsPadding(),
        contentAlignment = Alignment.TopStart
    ) {
        when (state.screenMode) {
            AirportsScreenMode.Airport -> {
                when (selectAirportViewModel.state.airportMenuScreenMode) {
                    AirportMenuScreenMode.SelectAirport -> {
                        // In this branch, the list's interval picker callback passes an
                        // IntervalPickerModel to onIntervalSelected, and its nav bar back action
                        // calls the caller's onBackClick.
                        AirportsSelectionScreen(
                            selectAirportViewModel = selectAirportViewModel,
                            showIntervalPickerScreen = {
                                onIntervalSelected(it)
                            },
                            showChatScreen = onAirportSelectClick,
                            onBackClick = onBackClick,
                            onChooseModeSelected = {
                                // The profile mode is handled by the caller, other modes switch this screen
                                if (it == AirportsScreenMode.Profile) {
                                    onProfileClick()
                                } else {
                                    screenViewModel.updateScreenMode(it)
                                }
                            },
                            onActiveOrderClick = onActiveOrderClick
                        )
                    }
                    AirportMenuScreenMode.Menu -> {
                        // The menu's location tap does not leave this screen: it sets the selection
                        // view model to SelectAirport, and the next composition shows the airport
                        // list. The menu's back action is passed to the caller's onBackClick.
                        AirportMenuScreen(
                            viewModel = menuViewModel,
                            onLocationClicked = {
                                selectAirportViewModel.updateAirportScreenMode(
                                    AirportMenuScreenMode.SelectAirport
                                )
                            },
                            onOrderClicked = onMenuClick,
                            onDishSelected = {
                                onDishSelected(it)
                            },
                            onDishAction = {
                                onActionSelected(it)
                            },
                            onCartClicked = {
                                onCartClick()
                            },
                            onCheckoutClicked = onAirportSelectClick,
                            onActiveOrderClicked = onActiveOrderClick,
                            onBackClicked = onBackClick,
                            onItemClicked = {
                                if (it == AirportsScreenMode.Profile) {
                                    // This is the same split as in the selection branch: Profile
                                    // goes to the caller, and any other mode updates the outer
                                    // screen mode.
                                    onProfileClick()
                                } else {
                                    screenViewModel.updateScreenMode(it)
                                }
                            }
                        )
                    }
                }
            }
            // Profile mode draws nothing inside the box, so only the themed background with
            // navigation-bar padding remains.
            AirportsScreenMode.Profile -> {
            }
        }
    }
}
