/*
 * Renders one lazy-list row by index from a fixed menu list. A category title becomes a padded
 * heading, and a dish pair becomes MenuPairItem with click and rotate callbacks that call
 * onDishClicked or the view model. The class stands in for the composable item lambda, so a list
 * can pass it as item content.
 */
package ru.dramerex.android.v2.feature.order.preset.menu

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.feature.dashboard.menu.MenuPairItem
import ru.dramerex.android.v2.feature.dashboard.menu.models.MenuItem
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.MediaMenuItemCallbacks
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.MenuTitleItem

class MenuItemContent(
    private val items: List<MenuItem>,
    private val onDishClicked: (dishId: Long) -> Unit,
    private val viewModel: OrderPresetMenuBottomSheetViewModel
) : @Composable LazyItemScope.(i: Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, i: Int) {
        // An index outside items throws, so the list's item count must come from this same list.
        val item = items[i]
        // A menu item of any other type renders nothing, and the row stays empty.
        when (item) {
            is MenuItem.CategoryTitleItem -> {
                MenuTitleItem(
                    modifier = Modifier.padding(
                        start = 30.dp,
                        top = 20.dp,
                        end = AppTheme.dimensions.paddingHorizontal,
                        bottom = 10.dp
                    ),
                    title = item.name
                )
            }

            is MenuItem.DishPairItem -> {
                // remember keeps the same lambda instance across recompositions until
                // onDishClicked changes, so MenuPairItem receives identical callbacks each time.
                val onItem1Click = remember(onDishClicked) {
                    { dishId: Long -> onDishClicked(dishId) }
                }
                // Updates the menu through the view model before the shared click handler runs,
                // and it is rebuilt when either key changes.
                val onItem2Click = remember(onDishClicked, viewModel) {
                    { dishId: Long ->
                        viewModel.updateMenu(dishId)
                        onDishClicked(dishId)
                    }
                }
                // The boolean passed to rotate is false for clockwise and true for
                // counterclockwise, and the view model is the only key.
                val onItem1Clockwise = remember(viewModel) {
                    { dishId: Long -> viewModel.rotate(dishId, false) }
                }
                val onItem1CounterClockwise = remember(viewModel) {
                    { dishId: Long -> viewModel.rotate(dishId, true) }
                }
                val onItem2Clockwise = remember(viewModel) {
                    { dishId: Long -> viewModel.rotate(dishId, false) }
                }
                // The whole pair item is passed as item1, and the callbacks bundle groups the five
                // remembered lambdas.
                MenuPairItem(
                    item1 = item,
                    callbacks = MediaMenuItemCallbacks(
                        onItem1Click = onItem1Click,
                        onItem2Click = onItem2Click,
                        onItem1Clockwise = onItem1Clockwise,
                        onItem1CounterClockwise = onItem1CounterClockwise,
                        onItem2Clockwise = onItem2Clockwise
                    )
                )
            }
        }
    }
}
