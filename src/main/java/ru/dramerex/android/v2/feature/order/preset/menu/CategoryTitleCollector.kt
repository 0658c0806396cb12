/*
 * Turns each snapshot of visible list items into the first category title among them, or null when
 * none is visible, and emits it even when it matches the last value.
 */
package ru.dramerex.android.v2.feature.order.preset.menu

import androidx.compose.foundation.lazy.LazyListItemInfo

import kotlinx.coroutines.flow.FlowCollector

import ru.dramerex.android.v2.feature.dashboard.menu.models.MenuItem

class CategoryTitleCollector(
    val collector: FlowCollector<MenuItem.CategoryTitleItem?>,
    private val state: OrderPresetMenuBottomSheetState
) :
    FlowCollector<List<LazyListItemInfo>> {
    override suspend fun emit(value: List<LazyListItemInfo>) {
        // For example, list index 5 reads menuState[2]. Header rows below 3 give negative indices,
        // which getOrNull turns into null, and the type filter then drops them.
        val item = value.asSequence()
            .map { item ->
                // menu entries start at list index 3
                state.menuState.getOrNull(item.index - 3)
            }
            .filterIsInstance<MenuItem.CategoryTitleItem>()
            .firstOrNull()
        collector.emit(item)
    }

}
