/*
 * Finds the first visible list item whose shifted index lands on a category title in menuState and
 * emits it downstream, or emits null when none does.
 */
package ru.dramerex.android.v2.feature.beztarelok.menu

import androidx.compose.foundation.lazy.LazyListItemInfo

import kotlinx.coroutines.flow.FlowCollector

import ru.dramerex.android.v2.feature.dashboard.menu.models.MenuItem

public class CategoryTitleCollector(
    private val downstream: FlowCollector<MenuItem.CategoryTitleItem?>,
    private val state: BezTarelokMenuState,
) : FlowCollector<List<LazyListItemInfo>> {
    override suspend fun emit(value: List<LazyListItemInfo>) {
        val item = value.firstNotNullOfOrNull { item ->
            // Menu entries are offset by three positions within the lazy list
            state.menuState.getOrNull(item.index - 3) as? MenuItem.CategoryTitleItem
        }
        downstream.emit(item)
    }
}
