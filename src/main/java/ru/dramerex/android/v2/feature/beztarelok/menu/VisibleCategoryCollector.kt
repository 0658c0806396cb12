/*
 * Forwards each non-null category title's name to the view model as the visible category, passing
 * false as the second argument; null emissions are dropped.
 */
package ru.dramerex.android.v2.feature.beztarelok.menu

import kotlinx.coroutines.flow.FlowCollector

import ru.dramerex.android.v2.feature.dashboard.menu.models.MenuItem

internal class VisibleCategoryCollector<T>(
    private val viewModel: BezTarelokMenuScreenViewModel,
) : FlowCollector<MenuItem.CategoryTitleItem?> {
    override suspend fun emit(value: MenuItem.CategoryTitleItem?) {
        value?.let { viewModel.updateVisibleCategory(it.name, false) }
    }
}
