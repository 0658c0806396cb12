/*
 * A cold flow that collects the visible-items flow through a CategoryTitleCollector each time it
 * is collected, turning every visible-items list into a nullable category title.
 */
package ru.dramerex.android.v2.feature.ontable.menu

import androidx.compose.foundation.lazy.LazyListItemInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.dramerex.android.v2.feature.dashboard.menu.models.MenuItem

class CategoryTitleFlow(
    val flow: Flow<List<LazyListItemInfo>>,
    val state: OnTableMenuScreenState
) : Flow<MenuItem.CategoryTitleItem?> {
    override suspend fun collect(collector: FlowCollector<MenuItem.CategoryTitleItem?>) {
        // Nothing is cached, so each collection starts a new collection of the upstream flow.
        flow.collect(CategoryTitleCollector(collector, state))
    }
}
