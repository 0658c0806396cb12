/*
 * Passes each non-null category title's name to the view model as the visible category, with false
 * as the second argument; null values are ignored.
 */
package ru.dramerex.android.v2.feature.cart.replacedish

import kotlinx.coroutines.flow.FlowCollector
import ru.dramerex.android.v2.feature.dashboard.menu.models.MenuItem

private class VisibleCategoryCollector(
    private val viewModel: ReplaceDishBottomSheetViewModel
) : FlowCollector<MenuItem.CategoryTitleItem?> {
    override suspend fun emit(value: MenuItem.CategoryTitleItem?) {
        if (value != null) {
            viewModel.updateVisibleCategory(value.name, false)
        }
    }
}
