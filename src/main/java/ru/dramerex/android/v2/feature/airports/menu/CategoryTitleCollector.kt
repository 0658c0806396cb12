/*
 * Forwards each visible category title to the view model as the currently visible category.
 */
package ru.dramerex.android.v2.feature.airports.menu

import kotlinx.coroutines.flow.FlowCollector
import ru.dramerex.android.v2.feature.dashboard.menu.models.MenuItem

private class CategoryTitleCollector<T>(private val viewModel: AirportMenuViewModel) :
    FlowCollector<MenuItem.CategoryTitleItem?> {
    override suspend fun emit(item: MenuItem.CategoryTitleItem?) {
        // Null means no title is on screen, and nothing is updated then.
        item?.let {
            viewModel.updateVisibleCategory(item.name, false)
        }
    }
}
