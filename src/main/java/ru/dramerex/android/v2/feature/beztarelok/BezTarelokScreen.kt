/*
 * Hosts the feature's screen: it fills the window with the bottom nav bar background, pads for the
 * system navigation bar, and picks its content from the mode in the screen view model's state.
 * Only the Menu mode draws anything. It hands the menu view model and the outer callbacks to
 * BezTarelokMenuScreen. Mode requests come back through onItemClicked and are written to the screen view
 * model, and recomposition then swaps the content.
 */
package ru.dramerex.android.v2.feature.beztarelok

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import kotlin.Pair

import ru.dramerex.android.service.dto.Dish
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.feature.beztarelok.menu.BezTarelokMenuScreen
import ru.dramerex.android.v2.feature.beztarelok.menu.BezTarelokMenuScreenViewModel
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.activeorder.ActiveOrderItemModel

@Composable
fun BezTarelokScreen(
    screenViewModel: BezTarelokScreenViewModel,
    menuViewModel: BezTarelokMenuScreenViewModel,
    onBackClick: () -> Unit = {},
    onOpenCart: () -> Unit = {},
    onDishAdd: (Pair<Dish, String>) -> Unit = {},
    onDishAction: ((() -> Unit)) -> Unit = {},
    onProfileClick: () -> Unit = {},
    onOrderClick: () -> Unit = {},
    onActiveOrderClick: (ActiveOrderItemModel) -> Unit = {},
    onCheckoutClick: () -> Unit = {},
) {
    // Reading the view model's snapshot-backed state here subscribes this composable, so
    // updateScreenMode causes a recomposition.
    val state = screenViewModel.state
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.bottomNavBarBg)
            .navigationBarsPadding(),
        contentAlignment = Alignment.TopStart,
    ) {
        when (state.screenMode) {
            BezTarelokScreenMode.Menu -> {
                // The menu's back action is wired to onBackClick, so onProfileClick is
                // reached only through onItemClicked with Profile.
                BezTarelokMenuScreen(
                    viewModel = menuViewModel,
                    screenMode = state.screenMode,
                    onExpandBottomSheet = onOpenCart,
                    onDishClicked = { onDishAdd(it) },
                    onSheetAction = onDishAction,
                    onChatClicked = onOrderClick,
                    onBackClicked = onBackClick,
                    onItemClicked = { mod ->
                        // Profile is opened through the callback instead of switching the mode
                        when (mod) {
                            // A Profile request never reaches updateScreenMode, so the mode stays
                            // Menu and the content keeps showing.
                            BezTarelokScreenMode.Profile -> onProfileClick()
                            else -> screenViewModel.updateScreenMode(mod)
                        }
                    },
                    onActiveOrderClicked = onActiveOrderClick,
                    onOrderClicked = onCheckoutClick,
                )
            }

            // Draws nothing inside the padded background Box.
            BezTarelokScreenMode.Profile -> {
            }
        }
    }
}
