/*
 * Draws one row of the on-table menu from its position in a fixed list. Category titles become
 * padded headings, and dish pairs become cards whose opacity follows a shared animated alpha. Each
 * card's click, sign-up, favorite, remove and cart callbacks are built by the dish*Action helpers
 * from the view model and the navigation lambdas. These callbacks are remembered for each row, so
 * recomposition reuses the same instances until their inputs change.
 */
package ru.dramerex.android.v2.feature.ontable.menu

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

/**
 * invoke reads items directly by index, so items must be the same list whose size the lazy list
 * uses.
 */
class OnTableMenuItemContent(
    private val items: List<MenuItem>,
    private val menuItemsAlpha: Animatable<Float, AnimationVector1D>,
    private val viewModel: OnTableMenuViewModel,
    private val onDishClicked: (Pair<Dish, String?>) -> Unit,
    private val showSignUpScreen: () -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The when handles only titles and dish pairs, so any other MenuItem type draws nothing.
        when (val item = items[index]) {
            is MenuItem.CategoryTitleItem -> {
                // The background comes before the padding, so the opaque fill also covers the
                // padded area around the title.
                MenuTitleItem(
                    modifier = Modifier
                        .background(AppTheme.colors.background)
                        .padding(
                            start = 30.dp,
                            top = 20.dp,
                            end = AppTheme.dimensions.paddingHorizontal,
                            bottom = 10.dp
                        ),
                    name = item.name
                )
            }
            is MenuItem.DishPairItem -> {
                // The background comes before graphicsLayer, so it stays opaque and only the card
                // content fades. Reading menuItemsAlpha.value during composition makes every
                // animation step recompose these rows.
                MenuPairItem(
                    modifier = Modifier
                        .background(AppTheme.colors.background)
                        .graphicsLayer(alpha = menuItemsAlpha.value),
                    item = item,
                    callbacks = MediaMenuItemCallbacks(
                        onItemClicked = remember(viewModel, item, onDishClicked) {
                            // The keys list every captured value, so a new lambda is built only
                            // when the view model, item or handler changes.
                            DishWithCategoryClick(viewModel, item, onDishClicked)
                        },
                        onCartClicked = remember(
                            viewModel,
                            showSignUpScreen,
                            item,
                            onDishClicked
                        ) {
                            // The sign-up action also receives onDishClicked, so that handler is a
                            // key here too.
                            DishClickWithAuthCheck(viewModel, showSignUpScreen, item, onDishClicked)
                        },
                        onPlusClicked = remember(viewModel, item) {
                            AddDishToCartCallback(viewModel, item)
                        },
                        onMinusClicked = remember(viewModel, item) {
                            RemoveDishFromCartCallback(viewModel, item)
                        },
                        onDishZoomedIn = remember(viewModel) {
                            // Switching the zoom hint off depends only on the view model, so the
                            // item is not a key.
                            DisableZoomAnimationCallback(viewModel)
                        }
                    )
                )
            }
        }
    }
}
