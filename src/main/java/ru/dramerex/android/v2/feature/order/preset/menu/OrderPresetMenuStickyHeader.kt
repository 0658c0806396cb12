/*
 * Renders the sticky header of the preset menu list from a view model and a state object passed in
 * at construction. A column stacks a category filter strip over a search field that animates in
 * and out. Taps on the strip go straight to the view model. After each layout pass, the column's
 * measured height is sent back to the view model.
 */
package ru.dramerex.android.v2.feature.order.preset.menu

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.DashboardMenuFilterItem

/**
 * Invoked with the LazyItemScope and the index of the sticky header's content, so a list's sticky
 * header content can call an instance directly.
 */
internal class OrderPresetMenuStickyHeader(
    private val viewModel: OrderPresetMenuBottomSheetViewModel,
    private val state: OrderPresetMenuBottomSheetState,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The background is the opaque theme colour, so list content passing beneath the sticky
        // header stays hidden. The reported height includes the search field while it is visible,
        // so it changes as that field animates.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .onGloballyPositioned { coordinates ->
                    // The measured header height is reported so the list can offset by it
                    viewModel.updateStickyHeaderHeight(
                        value = coordinates.size.height,
                    )
                }
                .background(color = AppTheme.colors.background),
        ) {
            // Shimmer mode stays on until isMenuLoaded is true. Each callback is wrapped in
            // remember keyed on the view model, so the same lambda instance survives
            // recompositions and is rebuilt only if the view model changes. Tab changes pass
            // updateList as true, while the category-title collector passes false.
            DashboardMenuFilterItem(
                categories = state.categories,
                activeCategory = state.activeCategory,
                badge = null,
                modifier = Modifier.padding(
                    top = 10.dp,
                    bottom = 10.dp,
                ),
                isLoading = state.isMenuLoaded.not(),
                mode = state.screenMode,
                onSearchClick = remember(viewModel) {
                    { viewModel.onSearchFieldVisibilityChanged(true) }
                },
                onFilterClick = remember(viewModel) { { viewModel.onDishFiltersClicked() } },
                onCategoryClicked = remember(viewModel) {
                    { category -> viewModel.updateVisibleCategory(value = category, needToScrollToActiveCategory = true) }
                },
            )
            // The field fades and expands in when showDishSearchField becomes true, and fades and
            // shrinks out when it becomes false.
            AnimatedVisibility(
                visible = state.showDishSearchField,
                enter = fadeIn().plus(expandVertically()),
                exit = fadeOut().plus(shrinkVertically()),
            ) {
                OrderPresetMenuBottomSheetSearchField(
                    state = state,
                    viewModel = viewModel,
                )(this)
            }
        }
    }
}
