/*
 * Consumes a flow of nullable category-title items. For each non-null item, it reports that item's
 * name to the view model as the visible category, with updateList set to false.
 */
package ru.dramerex.android.v2.feature.order.preset.menu

import kotlinx.coroutines.flow.FlowCollector
import ru.dramerex.android.v2.feature.dashboard.menu.models.MenuItem

internal class OrderPresetCategoryTitleCollector(
    private val viewModel: OrderPresetMenuBottomSheetViewModel,
) : FlowCollector<MenuItem.CategoryTitleItem?> {

    override suspend fun emit(value: MenuItem.CategoryTitleItem?) {
        // Null emissions make no view model call.
        if (value != null) {
            viewModel.updateVisibleCategory(
                value = value.name,
                needToScrollToActiveCategory = false,
            )
        }
    }
}
