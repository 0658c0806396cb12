/*
 * Reports the name of each received category title to the view model as the visible category,
 * always with isSpecial set to false.
 */
package ru.dramerex.android.v2.feature.specialmenu.menu

import kotlinx.coroutines.flow.FlowCollector

import ru.dramerex.android.v2.feature.dashboard.menu.models.MenuItem

internal class SpecialMenuCategoryTitleCollector(
    private val viewModel: SpecialMenuMenuScreenViewModel,
) : FlowCollector<MenuItem.CategoryTitleItem?> {

    override suspend fun emit(item: MenuItem.CategoryTitleItem?) {
        // Null values are dropped, so no update is sent for them.
        if (item != null) {
            viewModel.updateVisibleCategory(
                value = item.name, needToScrollToActiveCategory = false
            )
        }
    }
}
