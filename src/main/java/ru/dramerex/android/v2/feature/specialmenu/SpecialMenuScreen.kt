/*
 * Shows one of two special-menu views chosen by the screen mode in screenViewModel's state, inside
 * a full-size box with the bottom-nav background and navigation-bar padding. The three view models
 * share the selection: picking a category passes its id to both screenViewModel and menuViewModel,
 * and going back from the menu resets both. Most other events are forwarded unchanged to the
 * caller's callbacks, whose defaults do nothing. The Profile mode renders nothing here.
 */
package ru.dramerex.android.v2.feature.specialmenu

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import ru.dramerex.android.service.dto.Dish
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.activeorder.ActiveOrderItemModel
import ru.dramerex.android.v2.feature.specialmenu.category.SpecialMenuSelectCategoryScreen
import ru.dramerex.android.v2.feature.specialmenu.category.SpecialMenuSelectCategoryScreenViewModel
import ru.dramerex.android.v2.feature.specialmenu.menu.SpecialMenuMenuScreen
import ru.dramerex.android.v2.feature.specialmenu.menu.SpecialMenuMenuScreenViewModel

@Composable
fun SpecialMenuScreen(
    screenViewModel: SpecialMenuScreenViewModel,
    selectCategoryViewModel: SpecialMenuSelectCategoryScreenViewModel,
    menuViewModel: SpecialMenuMenuScreenViewModel,
    onBackPressed: () -> Unit,
    onCategoryClicked: (Int) -> Unit = {},
    onDishClicked: (Dish, Int, String?) -> Unit,
    onMenuAction: (() -> Unit) -> Unit = {},
    onPositionChanged: (Pair<Int, Int>) -> Unit = {},
    onSearchChanged: (String) -> Unit = {},
    onCartClick: () -> Unit = {},
    onOrderClick: () -> Unit = {},
    onActiveOrderClick: (ActiveOrderItemModel) -> Unit = {}
) {
    // State is read once per composition, so the profile-click lambdas below test the specialId
    // seen when they were built.
    val state = screenViewModel.state
    // Read here because LocalContext can only be read during composition, while the back lambda
    // that needs it runs later from a click.
    val context = LocalContext.current

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = AppTheme.colors.bottomNavBarBg)
            .navigationBarsPadding(),
        contentAlignment = Alignment.TopStart
    ) {
        // The when covers all three modes, so adding a mode forces a branch here.
        when (state.screenMode) {
            SpecialMenuScreenMode.SelectCategory -> {
                // onClick hands the same id to both view models; updating only one would leave the
                // screen id and the menu category out of step.
                SpecialMenuSelectCategoryScreen(
                    viewModel = selectCategoryViewModel,
                    screenMode = state.screenMode,
                    onItemClicked = {
                        screenViewModel.updateSpecialId(it)
                        menuViewModel.updateSpecialMenuCategory(it)
                    },
                    onCartClicked = { onCategoryClicked(it) },
                    showNewOrderDialog = onPositionChanged,
                    onBackPressed = onBackPressed,
                    onMenuClicked = {
                        screenViewModel.updateScreenMode(
                            if (state.specialId == null)
                                SpecialMenuScreenMode.SelectCategory
                            else
                                SpecialMenuScreenMode.Menu
                        )
                    },
                    onProfileClicked = onCartClick
                )
            }

            SpecialMenuScreenMode.Menu -> {
                // onBackClick clears the id in screenViewModel and the menu state in
                // menuViewModel, then sets the status bar content, rather than calling
                // onBackPressed, which is passed separately.
                SpecialMenuMenuScreen(
                    model = menuViewModel,
                    screenMode = state.screenMode,
                    onBackClick = {
                        screenViewModel.resetSpecialId()
                        menuViewModel.resetState()
                        setBlackStatusBarContent(context)
                    },
                    onCategoryClicked = { onCategoryClicked(it) },
                    onDishClicked = { dish, itemPosition, specialId ->
                        onDishClicked(dish, itemPosition, specialId)
                    },
                    onMenuAction = { onMenuAction(it) },
                    onSearchChanged = onSearchChanged,
                    onOrderClick = onOrderClick,
                    onBackPressed = onBackPressed,
                    onProfileClick = {
                        screenViewModel.updateScreenMode(
                            if (state.specialId == null)
                                SpecialMenuScreenMode.SelectCategory
                            else
                                SpecialMenuScreenMode.Menu
                        )
                    },
                    onCartClick = onCartClick,
                    onActiveOrderClick = onActiveOrderClick
                )
            }

            // No content is composed in Profile mode.
            SpecialMenuScreenMode.Profile -> {}
        }
    }
}

/**
 * Acts only when the context is a SpecialMenuActivity; for any other context type the call does
 * nothing.
 */
private fun setBlackStatusBarContent(context: Context) {
    if (context is SpecialMenuActivity) {
        context.setBlackStatusBarContent()
    }
}
