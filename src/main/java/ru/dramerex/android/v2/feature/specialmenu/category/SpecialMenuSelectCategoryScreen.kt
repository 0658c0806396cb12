/*
 * Shows the special-menu categories as a scrolling list, asks the view model to refresh its state
 * once on entry, and turns taps into calls to the callbacks the caller supplies. A category tap
 * either opens that category or, when the cart already holds a different special category, passes
 * both ids to the caller's dialog callback instead.
 */
package ru.dramerex.android.v2.feature.specialmenu.category

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.feature.specialmenu.SpecialMenuScreenMode
import ru.dramerex.android.v2.feature.specialmenu.widgets.SpecialMenuNavBar

@Composable
fun SpecialMenuSelectCategoryScreen(
    viewModel: SpecialMenuSelectCategoryScreenViewModel,
    screenMode: SpecialMenuScreenMode,
    onItemClicked: (Int) -> Unit = {},
    onCartClicked: (Int) -> Unit = {},
    showNewOrderDialog: (Pair<Int, Int>) -> Unit = {}, //возвращает id текущей категории в корзине и новый id
    onBackPressed: () -> Unit = {},
    onMenuClicked: () -> Unit = {},
    onProfileClicked: () -> Unit = {}
) {
    val state = viewModel.state

    // Keyed on Unit, so the refresh runs once each time the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        viewModel.updateScreenState()
    }

    // The top bar is left empty; the bottom nav bar receives the screen mode and forwards the
    // back, menu and profile callbacks unchanged.
    Scaffold(
        topBar = {},
        bottomBar = {
            SpecialMenuNavBar(
                selectedMode = screenMode,
                onBackClicked = onBackPressed,
                onMenuClicked = onMenuClicked,
                onProfileClicked = onProfileClicked
            )
        },
        backgroundColor = AppTheme.colors.background
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .padding(top = 22.dp)
                .padding(horizontal = AppTheme.dimensions.paddingHorizontal)
        ) {
            LazyColumn(
                verticalArrangement = Arrangement.spacedBy(20.dp),
                contentPadding = PaddingValues(bottom = 15.dp)
            ) {
                // Every tap on a row reads the cart category from the current state, so a cart
                // change made elsewhere shows up on the next tap.
                items(state.items) {
                    SpecialMenuCategoryItem(
                        data = it,
                        onClick = {
                            if (state.cartSpecialCategoryId != null && (state.cartSpecialCategoryId == null || state.cartSpecialCategoryId != it.id)) {
                                // The dialog fires only when the cart category is set and differs
                                // from the tapped one: with cart 3, tapping 5 gives Pair(3, 5),
                                // while tapping 3, or any tap with an empty cart, calls
                                // onItemClicked directly.
                                showNewOrderDialog.invoke(Pair(state.cartSpecialCategoryId, it.id))
                            } else
                                onItemClicked(it.id)
                        },
                        onCartClicked = {
                            onCartClicked(it.id)
                        }
                    )
                }
            }
        }
    }
}
