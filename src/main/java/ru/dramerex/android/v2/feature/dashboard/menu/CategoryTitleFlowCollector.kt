/*
 * Maps each snapshot of visible lazy list items to the first item that matches a category title in
 * menuState. It emits that title downstream, or null when none match.
 */
package ru.dramerex.android.v2.feature.dashboard.menu

import androidx.compose.foundation.lazy.LazyListItemInfo
import kotlinx.coroutines.flow.FlowCollector
import ru.dramerex.android.v2.feature.dashboard.menu.models.MenuItem

internal class CategoryTitleFlowCollector(
  private val downstream: FlowCollector<MenuItem.CategoryTitleItem?>,
  private val state: DashboardMenuFragmentState,
) : FlowCollector<List<LazyListItemInfo>> {
  override suspend fun emit(value: List<LazyListItemInfo>) {
    downstream.emit(
      value = value.firstNotNullOfOrNull { visibleItemInfo ->
        // List indices are offset by 3 relative to menuState
        state.menuState.getOrNull(index = visibleItemInfo.index - 3) as? MenuItem.CategoryTitleItem
      },
    )
  }
}
