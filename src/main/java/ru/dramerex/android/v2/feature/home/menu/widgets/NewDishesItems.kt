/*
 * Shows a block of dish pairs as either a loading skeleton or the real content. When loaded, it
 * walks the menu list in order, drawing a title row for each category item and a two-dish row for
 * each pair item. A primary button follows the rows. The click lambdas passed in are bundled into
 * one MediaMenuItemCallbacks per pair row and handed to MenuPairItem. Skeleton drawing is
 * delegated to two private composables that use loadingPlaceholder tiles.
 */
package ru.dramerex.android.v2.feature.home.menu.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import ru.dramerex.android.feature.restaurant.details.fragment.menu.recyclerview.item.DishItemModel
import ru.dramerex.android.service.dto.Dish
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetPrimaryButton
import ru.dramerex.android.v2.core.ui.widgets.loadingPlaceholder
import ru.dramerex.android.v2.feature.dashboard.menu.MenuPairItem
import ru.dramerex.android.v2.feature.dashboard.menu.models.MenuItem
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.MediaMenuItemCallbacks
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.MenuTitleItem

/**
 * isLoading defaults to true, so a caller that omits it always gets the skeleton; only
 * onItemClicked is required, and the other callbacks default to no-ops.
 */
@Composable
fun NewDishesItems(
    menu: List<MenuItem>,
    title: String? = null,
    isLoading: Boolean = true,
    onItemClicked: (Dish) -> Unit,
    onItemSecondaryClick: (Dish) -> Unit = {},
    onDishItemModelClick: (DishItemModel) -> Unit = {},
    onDishDetailsClick: (Dish) -> Unit = {},
    onHeaderClick: () -> Unit = {},
    onAllDishesClick: () -> Unit = {},
) {
    // While loading, the menu argument is ignored entirely and the fixed skeleton is drawn
    // instead.
    if (isLoading) {
        LoadingPlaceholder()
    } else {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The filtered list is used only as an emptiness check. If the menu holds no
            // DishPairItem, the Column stays empty and neither the category titles nor the button
            // are shown.
            val groupedItem = menu.filterIsInstance<MenuItem.DishPairItem>()
            if (groupedItem.isNotEmpty()) {
                // Iterating the original list rather than groupedItem keeps titles and pairs
                // interleaved in their source order; item types with no branch here draw nothing.
                for (r in menu) {
                    when (r) {
                        is MenuItem.CategoryTitleItem -> MenuTitleItem(
                            modifier = Modifier
                                .background(AppTheme.colors.background)
                                .padding(
                                    bottom = 10.dp,
                                    start = 30.dp,
                                    end = AppTheme.dimensions.paddingHorizontal,
                                ),
                            name = title ?: "",
                        )

                        is MenuItem.DishPairItem -> {
                            // A new MediaMenuItemCallbacks is built for every pair row on each
                            // recomposition. The clicked menu item is discarded by
                            // onDishZoomedIn, which only calls onHeaderClick.
                            MenuPairItem(
                                modifier = Modifier.background(AppTheme.colors.background),
                                item = r,
                                horizontalPadding = 16.dp,
                                callbacks = MediaMenuItemCallbacks(
                                    onItemClicked = onItemClicked,
                                    onCartClicked = onItemSecondaryClick,
                                    onPlusClicked = onDishDetailsClick,
                                    onMinusClicked = onDishItemModelClick,
                                    onDishZoomedIn = { onHeaderClick() },
                                ),
                            )
                        }

                    }
                }
                // The button is drawn once, after all rows, and only when at least one pair item
                // exists. Its 40dp height is applied after the horizontal padding.
                CfmWidgetPrimaryButton(
                    text = "Все блюда",
                    modifier = Modifier
                        .padding(
                            horizontal = AppTheme.dimensions.paddingHorizontal
                        )
                        .height(40.dp),
                    backgroundColor = AppTheme.colors.newDishesItemBg,
                    textColor = AppTheme.colors.primary,
                    onClick = onAllDishesClick,
                    shape = RoundedCornerShape(10.dp),
                )
            }
        }
    }
}

/**
 * The skeleton is fixed: one 36dp header bar, then three rows of two tiles each, spaced 10dp
 * apart. It does not depend on the menu size.
 */
@Composable
private fun LoadingPlaceholder() {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The padding comes before loadingPlaceholder, so the shimmer is inset from both edges by
        // the theme's horizontal padding rather than spanning the full width.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(36.dp)
                .padding(
                    horizontal = AppTheme.dimensions.paddingHorizontal
                )
                .loadingPlaceholder(visible = true)
        )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AppTheme.dimensions.paddingHorizontal, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(7.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Equal weights split the row evenly after the 7dp gap. For example, a 307dp content
            // width gives two tiles of 150dp.
            LoadingDishItem(Modifier.weight(1f))
            LoadingDishItem(Modifier.weight(1f))
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AppTheme.dimensions.paddingHorizontal, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(7.dp),
            verticalAlignment = Alignment.Top
        ) {
            LoadingDishItem(Modifier.weight(1f))
            LoadingDishItem(Modifier.weight(1f))
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AppTheme.dimensions.paddingHorizontal, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(7.dp),
            verticalAlignment = Alignment.Top
        ) {
            LoadingDishItem(Modifier.weight(1f))
            LoadingDishItem(Modifier.weight(1f))
        }
    }
}

/**
 * aspectRatio(1.5f) sets height to width divided by 1.5, so a 150dp-wide tile is 100dp tall. The
 * clip is applied before loadingPlaceholder so the shimmer keeps the 20dp rounded corners.
 */
@Composable
private fun LoadingDishItem(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .aspectRatio(1.5f)
            .clip(RoundedCornerShape(20.dp))
            .loadingPlaceholder(visible = true)
            .padding(bottom = 15.dp)
    )
}
