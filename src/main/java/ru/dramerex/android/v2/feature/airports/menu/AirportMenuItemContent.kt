/*
 * Draws one row of a lazy menu list, chosen by index: category titles become padded headings, and
 * dish pairs become a MenuPairItem whose opacity follows a shared animation. Each dish pair's
 * callbacks are action objects bound to the view model. The list's item builder calls an instance
 * with its item scope and an index, which must lie within items. Each action object is remembered
 * against the values it captures, so recomposition reuses it until one of those values changes.
 */
package ru.dramerex.android.v2.feature.airports.menu

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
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

class AirportMenuItemContent(
    private val items: List<MenuItem>,
    private val menuItemsAlpha: Animatable<Float, AnimationVector1D>,
    private val viewModel: AirportMenuViewModel,
    private val onDishClicked: (Pair<Dish, String?>) -> Unit,
    private val showSignUpScreen: (() -> Unit) -> Unit
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        when (val item = items[index]) {
            is MenuItem.CategoryTitleItem -> MenuTitleItem(
                modifier = Modifier.padding(
                    start = 20.dp,
                    top = 20.dp,
                    end = AppTheme.dimensions.paddingHorizontal,
                    bottom = 10.dp,
                ),
                name = item.name
            )

            is MenuItem.DishPairItem -> with(scope) {
                // Reading menuItemsAlpha.value during composition ties this row's opacity to the
                // shared animation, so each animation frame recomposes the row.
                MenuPairItem(
                    modifier = Modifier.graphicsLayer(alpha = menuItemsAlpha.value),
                    item = item,
                    callbacks = MediaMenuItemCallbacks(
                        onItemClicked = remember(viewModel, item, onDishClicked) {
                            // onDishClicked is a key because the action captures it; leaving it
                            // out would keep calling an outdated lambda after it changes.
                            DishSelectedHandler(viewModel, item, onDishClicked)
                        },
                        onCartClicked = remember(viewModel, item, onDishClicked, showSignUpScreen) {
                            // Sign-up needs showSignUpScreen as well, so it joins the keys.
                            DishTapHandler(viewModel, item, onDishClicked, showSignUpScreen)
                        },
                        onPlusClicked = remember(viewModel, item) {
                            // The plus and minus actions depend only on the view model and the item.
                            AddDishItemToCartHandler(viewModel, item)
                        },
                        onMinusClicked = remember(viewModel, item) {
                            RemoveDishItemHandler(viewModel, item)
                        },
                        onDishZoomedIn = remember(viewModel) {
                            // The zoom action takes no item, so it is keyed by the view model
                            // alone.
                            DisableZoomHandler(viewModel)
                        },
                    ),
                )
            }
        }
    }
}
