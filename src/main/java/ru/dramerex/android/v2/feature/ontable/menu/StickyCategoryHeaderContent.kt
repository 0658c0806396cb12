/*
 * Draws the category filter row used as the menu list's sticky header and routes its taps into
 * OnTableMenuViewModel. Each layout pass reports the row's measured height to the view model.
 * Category taps ask the view model to switch the visible category and scroll to it.
 */
package ru.dramerex.android.v2.feature.ontable.menu

import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned

import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.DashboardMenuFilterItem

/**
 * Renders the sticky category filter row that stays visible while the menu list is scrolled.
 */
internal class StickyCategoryHeaderContent(
    private val viewModel: OnTableMenuViewModel,
    private val state: OnTableMenuScreenState,
    private val onSearchClicked: () -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        DashboardMenuFilterItem(
            modifier = Modifier
                .background(AppTheme.colors.background)
                .onGloballyPositioned { coords ->
                    viewModel.updateStickyHeaderHeight(coords.size.height)
                },
            categories = state.categories,
            activeCategory = state.activeCategory,
            badge = state.filterBadgeCount,
            isLoading = state.isFirstStateLoading,
            onSearchClick = {
                viewModel.trackSearchClick()
                onSearchClicked()
            },
            onFilterClick = {
                viewModel.onDishFiltersClicked()
            },
            onCategoryClicked = { categoryId ->
                viewModel.updateVisibleCategory(categoryId, needToScrollToActiveCategory = true)
            },
        )
    }
}
