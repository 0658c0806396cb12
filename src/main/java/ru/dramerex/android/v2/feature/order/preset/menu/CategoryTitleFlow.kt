/*
 * Adapts a flow of visible lazy-list item snapshots into a flow of the first category title on
 * screen. Each collection starts a fresh upstream collection, and CategoryTitleCollector does the
 * mapping.
 */
package ru.dramerex.android.v2.feature.order.preset.menu

import androidx.compose.foundation.lazy.LazyListItemInfo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import ru.dramerex.android.v2.feature.dashboard.menu.models.MenuItem

class CategoryTitleFlow(
    private val upstream: Flow<List<LazyListItemInfo>>,
    private val state: OrderPresetMenuBottomSheetState
) : Flow<MenuItem.CategoryTitleItem?> {
    override suspend fun collect(collector: FlowCollector<MenuItem.CategoryTitleItem?>) {
        return upstream.collect(
            CategoryTitleCollector(
                collector,
                state
            )
        )
    }

}
