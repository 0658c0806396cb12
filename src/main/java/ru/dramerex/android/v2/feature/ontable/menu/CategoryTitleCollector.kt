/*
 * Collects category title items from a flow and makes each one the view model's visible category,
 * passing needToScrollToActiveCategory = false.
 */
package ru.dramerex.android.v2.feature.ontable.menu

import androidx.compose.foundation.lazy.LazyListItemInfo
import kotlinx.coroutines.flow.FlowCollector

import ru.dramerex.android.v2.feature.dashboard.menu.models.MenuItem

private class VisibleCategoryCollector<T>(
    private val viewModel: OnTableMenuViewModel,
) : FlowCollector<MenuItem.CategoryTitleItem?> {
    override suspend fun emit(value: MenuItem.CategoryTitleItem?) {
        // Null emissions are skipped, so the current category stays as it is.
        if (value != null) {
            viewModel.updateVisibleCategory(
                value = value.name,
                needToScrollToActiveCategory = false,
            )
        }
    }
}

/*
 * Maps each list of visible lazy-list items to the first category title those items point at in
 * the screen's menu state, and forwards that title, or null, downstream.
 */
// Emits the first category title among the visible items, or null if none is visible.
class CategoryTitleCollector<T>(
    private val collector: FlowCollector<MenuItem.CategoryTitleItem?>,
    private val state: OnTableMenuScreenState
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Every visible index is shifted back by 3 before the lookup, so visible index 5 reads
        // menuState[2]; indices below 3 or past the end give null and are skipped, as are entries
        // that are not titles.
        val firstIndex = (value as List<LazyListItemInfo>)
            .firstNotNullOfOrNull { state.menuState.getOrNull(it.index - 3) as? MenuItem.CategoryTitleItem }
        collector.emit(firstIndex)
    }
}
