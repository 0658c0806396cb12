/*
 * Renders one entry of the special menu list, chosen by index: a category title becomes a padded
 * title row, and a dish pair becomes a pair row whose alpha follows the shared menuItemsAlpha
 * animatable and whose click handlers are built from the view model. Reading menuItemsAlpha.value
 * during composition makes the row recompose as that animation runs. Each handler is wrapped in
 * remember, keyed on exactly the values it captures, so it is rebuilt only when one of those
 * values changes.
 */
package ru.dramerex.android.v2.feature.specialmenu.menu

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp

import ru.dramerex.android.service.dto.Dish
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.feature.dashboard.menu.MenuPairItem
import ru.dramerex.android.v2.feature.dashboard.menu.models.MenuItem
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.MediaMenuItemCallbacks
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.MenuTitleItem

// One row of the special menu list: either a category title or a pair of dishes.
@Composable
fun LazyItemScope.SpecialMenuItemContent(
    items: List<MenuItem>,
    index: Int,
    menuItemsAlpha: Animatable<Float, AnimationVector1D>,
    viewModel: SpecialMenuMenuScreenViewModel,
    onDishClicked: (Dish, String?) -> Unit,
    showSignUpScreen: (onSignUpFinished: () -> Unit) -> Unit,
) {
    // The index must lie within items, or the lookup throws. Because the when is a statement, any
    // other MenuItem kind renders nothing.
    when (val item = items[index]) {
        is MenuItem.CategoryTitleItem -> MenuTitleItem(
            modifier = Modifier
                .background(color = AppTheme.colors.background)
                .padding(
                    start = 30.dp,
                    top = 20.dp,
                    end = AppTheme.dimensions.paddingHorizontal,
                    bottom = 10.dp,
                ),
            name = item.name
        )

        is MenuItem.DishPairItem -> MenuPairItem(
            modifier = Modifier
                .background(color = AppTheme.colors.background)
                .graphicsLayer(alpha = menuItemsAlpha.value),
            item = item,
            callbacks = MediaMenuItemCallbacks(
                onItemClicked = remember(viewModel, item, onDishClicked) {
                    // A new item or callback instance yields a new handler, while recompositions
                    // with the same keys reuse the existing one.
                    SheetContentItemClick(viewModel, item, onDishClicked)
                },
                onCartClicked = remember(viewModel, item, onDishClicked, showSignUpScreen) {
                    // showSignUpScreen is also a key here, because this is the only handler that
                    // receives it.
                    SpecialMenuDishClickHandler(
                        viewModel,
                        item,
                        onDishClicked,
                        showSignUpScreen
                    )
                },
                onPlusClicked = remember(viewModel, item) {
                    // Only viewModel and item are passed in, so a change to onDishClicked keeps
                    // this handler.
                    SpecialMenuDishAddHandler(viewModel, item)
                },
                onMinusClicked = remember(viewModel, item) {
                    // This uses the same keying as the details handler, since it captures the same
                    // two values.
                    SpecialMenuDishRemoveHandler(viewModel, item)
                },
                onDishZoomedIn = remember(viewModel) {
                    // This does not depend on the row's item, so it survives item changes and is
                    // rebuilt only for a different view model.
                    SpecialMenuZoomHandler(viewModel)
                },
            )
        )
    }
}
