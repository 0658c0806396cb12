/*
 * Renders a restaurant's menu as a category filter bar above either a loading animation or a lazy
 * list of category titles and dish pairs, with an error widget below when the state carries an
 * error string. Everything is read from viewModel.state. Two effects keep the filter and the list
 * in step: scrolling reports the topmost visible category back without asking for a scroll, while
 * choosing a category in the filter sets the scroll flag so the second effect jumps to that title.
 * Taps from both dish callbacks go to onDishClicked.
 */
package ru.dramerex.android.v2.feature.restaurant.details

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.map
import ru.dramerex.android.service.dto.Dish
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetErrorContent
import ru.dramerex.android.v2.feature.dashboard.menu.MenuPairItem
import ru.dramerex.android.v2.feature.dashboard.menu.models.MenuItem
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.DashboardMenuFilterItem
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.MediaMenuItemCallbacks
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.MenuLoadingAnimationItem
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.MenuTitleItem

@Composable
fun RestaurantMenuView(
    viewModel: RestaurantMenuViewModel,
    onDishClicked: (Dish) -> Unit = {},
) {
    val state = viewModel.getState()

    val lazyListState = rememberLazyListState()

    // Reports the first visible category title so the filter follows the scroll position.
    LaunchedEffect(state.menuState) {
        // Re-emits whenever the visible items change. Each visible index is looked up in
        // menuState, and getOrNull keeps an index past the end from throwing. If items 3 to 7 are
        // visible and item 5 is the "Desserts" title, "Desserts" is reported. When no title is
        // visible the result is null and nothing is sent. Because the effect is keyed on
        // menuState, it restarts with the current list.
        snapshotFlow {
            lazyListState.layoutInfo.visibleItemsInfo
        }.map { visibleItemInfo ->
            visibleItemInfo.firstNotNullOfOrNull { info ->
                state.menuState.getOrNull(info.index) as? MenuItem.CategoryTitleItem
            }
        }.collect { item ->
            item?.let {
                // Passing false means a scroll-driven update never asks for another scroll, which
                // would otherwise fight the user's own scrolling.
                viewModel.updateVisibleCategory(it.name, false)
            }
        }
    }

    LaunchedEffect(state.activeCategory) {
        // Only filter selections set this flag, so categories reported by scrolling do not move
        // the list. Since the effect is keyed on activeCategory, choosing the category that is
        // already active does not run it again.
        if (!state.needToScrollToActiveCategory) return@LaunchedEffect
        val index = state.menuState.indexOfFirst {
            it is MenuItem.CategoryTitleItem && it.name == state.activeCategory
        }
        // indexOfFirst returns -1 when no title has that name, and then the list stays where it
        // is.
        if (index != -1) {
            lazyListState.scrollToItem(index)
        }
    }

    Column(
        Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background)
    ) {
        DashboardMenuFilterItem(
            modifier = Modifier.padding(top = 8.dp, bottom = 8.dp),
            categories = state.categories,
            activeCategory = state.activeCategory,
            null,
            isLoading = state.isLoading,
            isCompact = true,
            onCategoryClicked = { category -> viewModel.updateVisibleCategory(category, needToScrollToActiveCategory = true) }
        )

        if(state.isLoading) {
            MenuLoadingAnimationItem(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        start = AppTheme.dimensions.paddingHorizontal,
                        end = AppTheme.dimensions.paddingHorizontal,
                        bottom = 10.dp
                    )
            )
        } else {
            LazyColumn(state = lazyListState, contentPadding = PaddingValues(bottom = 60.dp)) {
                // Item positions here match menuState indices, and both effects rely on that when
                // they map between list positions and categories.
                items(state.menuState) { item ->
                    when(item) {
                        is MenuItem.CategoryTitleItem -> {
                            MenuTitleItem(
                                modifier = Modifier.padding(
                                    start = 30.dp,
                                    top = 20.dp,
                                    end = AppTheme.dimensions.paddingHorizontal,
                                    bottom = 10.dp
                                ),
                                name = item.name
                            )
                        }
                        is MenuItem.DishPairItem -> {
                            MenuPairItem(
                                item = item,
                                callbacks = MediaMenuItemCallbacks(
                                    { onDishClicked(it) },
                                    { onDishClicked(it) },
                                    onDishZoomedIn = { viewModel.disableZoomAnimation() }
                                )
                            )
                        }
                    }
                }
            }
        }
        // Drawn after the menu in the same column. Its confirm action only calls closeErrorDialog
        // and does not reload the menu.
        state.errorString?.let {
            CfmWidgetErrorContent(
                error = it,
                onConfirm = { viewModel.closeErrorDialog() }
            )
        }
    }
}
