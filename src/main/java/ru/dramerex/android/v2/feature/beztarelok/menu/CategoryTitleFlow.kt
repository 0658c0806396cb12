/*
 * A cold flow: each collection runs the upstream of visible items through a fresh
 * CategoryTitleCollector, so every list of visible items yields one category title or null.
 */
package ru.dramerex.android.v2.feature.beztarelok.menu

import androidx.compose.foundation.lazy.LazyListItemInfo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import ru.dramerex.android.v2.feature.dashboard.menu.models.MenuItem

public class CategoryTitleFlow(
    private val upstream: Flow<List<LazyListItemInfo>>,
    private val state: BezTarelokMenuState,
) : Flow<MenuItem.CategoryTitleItem?> {
    override suspend fun collect(collector: FlowCollector<MenuItem.CategoryTitleItem?>) {
        upstream.collect(CategoryTitleCollector(collector, state))
    }
}
