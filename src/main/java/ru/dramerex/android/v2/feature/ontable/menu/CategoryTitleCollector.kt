/*
 * Collects category title items from a flow and makes each one the view model's visible category,
 * passing scrollTo = false.
 */
package ru.dramerex.android.v2.feature.ontable.menu

import kotlinx.coroutines.flow.FlowCollector

import ru.dramerex.android.v2.feature.dashboard.menu.models.MenuItem

private class CategoryTitleCollector<T>(
    private val viewModel: OnTableMenuViewModel,
) : FlowCollector<MenuItem.CategoryTitleItem?> {
    override suspend fun emit(value: MenuItem.CategoryTitleItem?) {
        // Null emissions are skipped, so the current category stays as it is.
        if (value != null) {
            viewModel.updateVisibleCategory(
                title = value.name,
                scrollTo = false,
            )
        }
    }
}
