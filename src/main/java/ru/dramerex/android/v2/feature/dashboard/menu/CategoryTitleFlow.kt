/*
 * A cold flow that turns a stream of visible list item snapshots into a stream of category titles
 * by wrapping each collector in CategoryTitleFlowCollector. Nothing runs until collect is called,
 * and each collect starts a new upstream collection.
 */
package ru.dramerex.android.v2.feature.dashboard.menu

import androidx.compose.foundation.lazy.LazyListItemInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.dramerex.android.v2.feature.dashboard.menu.models.MenuItem

internal class CategoryTitleFlow(
  private val upstream: Flow<List<LazyListItemInfo>>,
  private val state: DashboardMenuFragmentState,
) : Flow<MenuItem.CategoryTitleItem?> {
  override suspend fun collect(collector: FlowCollector<MenuItem.CategoryTitleItem?>) {
    upstream.collect(
      collector = CategoryTitleFlowCollector(
        downstream = collector,
        state = state,
      ),
    )
  }
}
