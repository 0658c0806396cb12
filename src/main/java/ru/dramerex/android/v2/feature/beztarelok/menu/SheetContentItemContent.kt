/*
 * Draws one row of a lazy menu list, picked by index from a flat list of menu items. Category
 * titles become padded headings and dish pairs become two-dish rows. Each dish row fades with one
 * shared animatable alpha. Taps go either to the supplied click callback or to the view model.
 */
package ru.dramerex.android.v2.feature.beztarelok.menu

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import ru.dramerex.android.service.dto.Dish
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.feature.dashboard.menu.MenuPairItem
import ru.dramerex.android.v2.feature.dashboard.menu.models.MenuItem
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.MediaMenuItemCallbacks
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.MenuTitleItem

internal class SheetContentItemContent(
    private val items: List<MenuItem>,
    private val menuItemsAlpha: Animatable<Float, AnimationVector1D>,
    private val viewModel: BezTarelokMenuScreenViewModel,
    private val onDishClicked: (Pair<Dish, String>) -> Unit,
    private val showSignUpScreen: (() -> Unit) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // items[index] throws if the index is out of range, so the lazy list's item count must
        // equal items.size.
        when (val item = items[index]) {
            is MenuItem.CategoryTitleItem -> MenuTitleItem(
                modifier = Modifier
                    .background(AppTheme.colors.background)
                    .padding(
                        start = 30.dp,
                        end = AppTheme.dimensions.paddingHorizontal,
                        top = 20.dp,
                        bottom = 10.dp,
                    ),
                name = item.name
            )

            is MenuItem.DishPairItem -> {
                // Because background comes before graphicsLayer, the background stays opaque and
                // only the dishes fade. Reading menuItemsAlpha.value here recomposes the row on
                // every animation frame.
                val menuItemContainerModifier = Modifier
                    .background(AppTheme.colors.background)
                    .graphicsLayer(alpha = menuItemsAlpha.value)

                // A dish tap opens the dish with its category, the cart button adds it (after
                // sign-up for a guest), plus and minus change its count in the cart, and a zoomed
                // dish switches the zoom hint off.
                MenuPairItem(
                    modifier = menuItemContainerModifier,
                    item = item,
                    callbacks = MediaMenuItemCallbacks(
                        onItemClicked = DishClickHandler(viewModel, item, onDishClicked),
                        onCartClicked = DishTapHandler(viewModel, item, onDishClicked, showSignUpScreen),
                        onPlusClicked = DishAddHandler(viewModel, item),
                        onMinusClicked = DishRemoveHandler(viewModel, item),
                        onDishZoomedIn = ZoomAnimationHandler(viewModel),
                    )
                )
            }
        }
    }

}
