/*
 * The last collector of the category title stream. Each non-null title's name goes to the view
 * model with isVisible set to false. Null values are dropped.
 */
package ru.dramerex.android.v2.feature.dashboard.menu

import kotlinx.coroutines.flow.FlowCollector
import ru.dramerex.android.v2.feature.dashboard.menu.models.MenuItem

internal class CategoryTitleCollector(
  private val viewModel: DashboardMenuViewModel,
) : FlowCollector<MenuItem.CategoryTitleItem?> {
  override suspend fun emit(value: MenuItem.CategoryTitleItem?) {
    value?.let {
      viewModel.updateVisibleCategory(value = it.name, needToScrollToActiveCategory = false)
    }
  }
}
