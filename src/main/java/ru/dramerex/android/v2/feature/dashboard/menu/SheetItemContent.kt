/*
 * Draws one row of a lazy menu list by looking up the item at the given index and branching on its
 * subtype. A dish pair becomes a MenuPairItem that fades with the shared alpha animation and
 * forwards user actions to the view model. A category title becomes a padded MenuTitleItem. The
 * class holds the list, animation, view model and activity, so each invoke call only needs the
 * scope and index.
 */
package ru.dramerex.android.v2.feature.dashboard.menu

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import ru.dramerex.android.feature.restaurant.details.fragment.menu.recyclerview.item.DishItemModel
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.feature.dashboard.menu.models.MenuItem
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.MediaMenuItemCallbacks
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.MenuTitleItem

/**
 * Content of a single row in the menu sheet list: a category title or a pair of dishes.
 */
internal class SheetItemContent(
    private val items: List<MenuItem>,
    private val menuItemsAlpha: Animatable<Float, *>,
    private val viewModel: DashboardMenuViewModel,
    private val activity: FragmentActivity
) {

    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // The index must come from the same list the lazy list was built with, otherwise the
        // lookup throws IndexOutOfBoundsException.
        val item = items[index]
        // This when is a statement, so any other MenuItem subtype renders nothing for this row.
        when (item) {
            is MenuItem.DishPairItem -> {
                // The alpha value is read during composition, so the row recomposes as the
                // animation runs. The background comes before graphicsLayer, so it stays opaque
                // while only the dish content fades.
                val modifier = Modifier
                    .background(AppTheme.colors.background)
                    .graphicsLayer(alpha = menuItemsAlpha.value)

                // MediaMenuItemCallbacks receives its callbacks by position, so their order here
                // must match its parameters. Removal passes both the dish and this pair item to
                // the view model.
                MenuPairItem(
                    modifier = modifier,
                    item = item,
                    callbacks = MediaMenuItemCallbacks(
                        remember(viewModel, activity, item) {
                            // Keying remember on the view model, activity and item means this
                            // callback is rebuilt only when one of those changes.
                            DishClickHandler(viewModel, activity, item)
                        },
                        remember(viewModel, activity, item) {
                            DishCartHandler(viewModel, activity, item)
                        },
                        remember(viewModel, item) {
                            // Unlike the two callbacks above, this one does not take the activity,
                            // so its remember keys leave it out.
                            DishAddToCartHandler(viewModel, item)
                        },
                        remember(viewModel, item) {
                            { dishItem: DishItemModel ->
                                viewModel.removeDishItemFromCart(dishItem.dish, item)
                            }
                        },
                        remember(viewModel) {
                            { _: String ->
                                viewModel.disableZoomAnimation()
                            }
                        }
                    ),
                )
            }

            is MenuItem.CategoryTitleItem -> {
                // The start padding is a fixed 30dp, while the end padding follows the theme's
                // horizontal padding.
                MenuTitleItem(
                    modifier = Modifier
                        .background(AppTheme.colors.background)
                        .padding(
                            start = 30.dp,
                            end = AppTheme.dimensions.paddingHorizontal,
                            top = 20.dp,
                            bottom = 10.dp
                        ),
                    name = item.name,
                )
            }
        }
    }
}
