/*
 * Reduces each batch of visible list items to one category title and passes that title, or null
 * when none is found, to the wrapped collector.
 */
package ru.dramerex.android.v2.feature.cart.replacedish

import androidx.compose.foundation.lazy.LazyListItemInfo
import kotlinx.coroutines.flow.FlowCollector
import ru.dramerex.android.v2.feature.dashboard.menu.models.MenuItem

internal class CategoryTitleMapper(
    private val collector: FlowCollector<MenuItem.CategoryTitleItem?>,
    private val state: ReplaceDishBottomSheetState
) : FlowCollector<List<LazyListItemInfo>> {
    override suspend fun emit(value: List<LazyListItemInfo>) {
        // Looks up each visible index in the sheet state's menu list. Out-of-range indices give
        // null and non-title items are skipped, so visible indices 4 and 5 with a title at 5 yield
        // that title.
        val category =
            value.firstNotNullOfOrNull { info ->
                state.menuState.getOrNull(info.index) as? MenuItem.CategoryTitleItem
            }
        collector.emit(category)
    }
}
