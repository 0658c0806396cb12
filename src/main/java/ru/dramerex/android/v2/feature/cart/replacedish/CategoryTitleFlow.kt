/*
 * Turns a flow of visible list item batches into a flow of category titles. Collecting it collects
 * the source through a CategoryTitleMapper bound to the given sheet state.
 */
package ru.dramerex.android.v2.feature.cart.replacedish

import androidx.compose.foundation.lazy.LazyListItemInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.dramerex.android.v2.feature.dashboard.menu.models.MenuItem

private class CategoryTitleFlow(
    private val flow: Flow<List<LazyListItemInfo>>,
    private val state: ReplaceDishBottomSheetState
) : Flow<MenuItem.CategoryTitleItem?> {
    override suspend fun collect(collector: FlowCollector<MenuItem.CategoryTitleItem?>) {
        // Each collection builds its own mapper around the caller's collector.
        flow.collect(CategoryTitleMapper(collector, state))
    }
}
